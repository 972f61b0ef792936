/*
 * Runs the after-sales request screen for one purchased good, whose id arrives as the "goodsId"
 * intent extra. It loads the good's refund limit, deal ways and reasons through
 * ShopApi.fetchBackExtra, and refreshGoods then shows the good and wires the input limits. Three
 * bottom popups pick a reason, a deal way or a photo source, and they share the enable flag so
 * only one is open at a time. submitBack checks the picks and sends ShopApi.addBack. If photos are
 * attached, each path is uploaded against the returned service_id, and the screen finishes with
 * RESULT_OK once every upload has reported back.
 */
package com.myapp.weimilan.ui.activity

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.api.ApiCallback
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.temp.OrderGoodTemp
import com.myapp.weimilan.bean.temp.OrderTemp
import com.myapp.weimilan.beanex.netbean.BackNet
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityBackApproveBinding
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.ui.view.wheel.WheelView
import com.myapp.weimilan.ui.view.wheel.adapters.ArrayWheelAdapter
import com.myapp.weimilan.utils.BitmapSaver
import com.myapp.weimilan.utils.FileUtils
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.ToastHelper
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.MilanLogger
import com.colorful.widget.util.ApiExecutor
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class BackApproveActivity : BaseViewBindActivity<ActivityBackApproveBinding>() {
    /**
     * The one popup currently shown by any of the three openers; each dismiss listener sets it
     * back to null, so the confirm and cancel handlers reach it through a null-safe call.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * File path the camera is told to write to; it is saved in onSaveInstanceState and read back
     * in init, so onActivityResult can still add it if the activity was rebuilt while the camera
     * was open.
     */
    private var tempPhotoPath: String? = null
    /**
     * Local file paths of attached photos in the order added; refreshPhotos builds a view per new
     * entry, delete buttons remove entries, and submitBack uploads each one. Created in init
     * before any handler reads it.
     */
    private var paths: MutableList<String>? = null
    private var orderId:Int = 0
    /**
     * Built by loadAfterSaleInfo from the server reply with exactly one good; refreshGoods reads
     * it with !!, so it must be set before that call.
     */
    private var bean: OrderTemp? = null
    /**
     * Shared busy flag. It is set while any of the three popups is showing or an add request is in
     * flight. While it is set, the popup openers and submitBack return early, so windows do not
     * stack and requests are not sent twice. Each dismiss listener and the add failure callback
     * clears it.
     */
    private var enable = false
    /**
     * Upper bound for the refund amount, copied from bean.actualPrice; the backPrice watcher
     * clamps to it and submitBack rejects anything above it.
     */
    private var price:Int = 0  //商品总的可退款金额
    /**
     * Read from the "goodsId" extra; 0 means missing and closes the screen in init, otherwise it
     * is sent with both the detail request and addBack.
     */
    private var goodsId:Int = 0
    /**
     * Largest allowed return quantity, set from the good's count in refreshGoods; the backNum
     * watcher clamps to it.
     */
    private var number:Int = 0
    /**
     * Reasons and deal ways stay null until loadAfterSaleInfo succeeds; the popups and submitBack
     * check for that and stop early.
     */
    private var reasonList: MutableList<BackNet.ReasonWay>? = null
    private var dealWays: MutableList<BackNet.DealWay>? = null
    /**
     * Uploads still waiting for a callback; set to the photo count after addBack succeeds and
     * counted down by finishUpload.
     */
    private var pendingUploads: Int = 0

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    companion object{
        private val takePhotoRequestCode = 6003
        private val pickPhotoRequestCode = 6004
    }

    /**
     * 获取or设置是否弹窗
     */
    fun isEnable(): Boolean {
        return enable
    }
    /**
     * Setting the flag true from outside makes the popup openers and submitBack return early until
     * a dismiss listener or a failed add clears it.
     */
    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    /**
     * 弹窗
     */
    private fun showReasonPopup(){

        if (enable){
            return
        }

        // Until the load succeeds, or if the server sent no reasons, only a toast is shown and the
        // flag stays clear.
        if (reasonList == null || reasonList!!.isEmpty()){
            AppUtils.showShortToast(R.string.reason_data_error)  //获取退货原因出错
            return
        }

        // Set before the window is dimmed; from here on the popup is always shown, so the dismiss
        // listener is what clears it again.
        enable = true
        //创建PopupWindow的时候，设置背景0.4
        val params = window.attributes
        // Lowering the activity window's own alpha to 0.4 fades the screen behind the popup; the
        // dismiss listener puts it back to 1.
        params.alpha = 0.4f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = params

        //1.准备数据
        val ss = arrayOfNulls<String>(reasonList!!.size)
        // Titles are copied in list order, so the wheel's currentItem index maps straight back
        // into reasonList on confirm.
        for (ii in ss.indices){
            ss[ii] = reasonList!![ii].title
        }

        //2.创建view，放入数据
        val view = LayoutInflater.from(mContext).inflate(R.layout.popu_back, null)
        val wheelView: WheelView = view.findViewById(R.id.wheel)
        wheelView.viewAdapter = ArrayWheelAdapter<CharSequence?>(mContext, ss)

        //3.创建PopupWindow，弹窗
        view.findViewById<View>(R.id.btn_myinfo_sure)!!.setOnClickListener{
            // The chosen title is written to backReason, where submitBack later maps it back to a
            // reason_id by exact title match.
            popupWindow?.dismiss()
            binding?.backReason?.text = reasonList!![wheelView.currentItem].title
        }
        view.findViewById<View>(R.id.btn_myinfo_cancel)!!.setOnClickListener{
            popupWindow?.dismiss()
        }

        // Full width and content height; focusable plus a non-null background lets a touch outside
        // or Back close it, which also runs the dismiss listener.
        popupWindow = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        //点击外部消失
        popupWindow?.isFocusable = true
        //设置背景，这个跟 setFocusable 有点像
        popupWindow?.setBackgroundDrawable(PaintDrawable())

        //消失时候充值透明度
        popupWindow?.setOnDismissListener(PopupWindow.OnDismissListener{
            // Runs for confirm, cancel, outside touch and Back alike, so this is the one place
            // where the flag is cleared and the dim is undone.
            enable = false
            val params = window.attributes
            params.alpha = 1f
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = params

            popupWindow = null
        })
        //设置显示的位置
        popupWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }
    /**
     * Same flow as showReasonPopup but over dealWays; its confirm also switches the form between
     * the refund and exchange layouts.
     */
    private fun showDealPopup(){

        if (enable){
            return
        }

        if (dealWays == null || dealWays!!.isEmpty()){
            AppUtils.showShortToast(R.string.data_error)  //获取数据出错
            return
        }

        enable = true
        //创建PopupWindow的时候，设置背景0.4
        val params = window.attributes
        params.alpha = 0.4f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = params

        //1.准备数据
        val ss = arrayOfNulls<String>(dealWays!!.size)
        for (ii in ss.indices){
            ss[ii] = dealWays!![ii].title
        }

        //2.创建view，放入数据
        val view = LayoutInflater.from(this).inflate(R.layout.popu_back, null)
        val wheelView: WheelView = view.findViewById(R.id.wheel)
        wheelView.viewAdapter = ArrayWheelAdapter<CharSequence?>(mContext, ss)

        //3.创建PopupWindow，弹窗
        view.findViewById<View>(R.id.btn_myinfo_sure)!!.setOnClickListener(View.OnClickListener{
            popupWindow?.dismiss()
            val way = dealWays!![wheelView.currentItem]
            binding?.backDeal?.text = way.title

            //判断类型是否为换货
            if (way.title.contains("换货")){

                //换货
                (binding?.backPrice?.parent as View).visibility = View.GONE  //退款金额
                (binding?.backAll?.parent as View).visibility = View.GONE //重置金额
                binding?.backNumTitle?.text = "换货数量"
                binding?.backRemarkTitle?.text = "换货说明"
            }else{
                (binding?.backPrice?.parent as View).visibility = View.VISIBLE  //退款金额
                (binding?.backAll?.parent as View).visibility = View.VISIBLE //重置金额
                binding?.backNumTitle?.text = "退货数量"
                binding?.backRemarkTitle?.text = "退货说明"
            }
        })
        view.findViewById<View>(R.id.btn_myinfo_cancel)!!.setOnClickListener(View.OnClickListener{
            popupWindow?.dismiss()
        })

        popupWindow = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        //点击外部消失
        popupWindow?.isFocusable = true
        //设置背景，这个跟 setFocusable 有点像
        popupWindow?.setBackgroundDrawable(PaintDrawable())

        //消失时候充值透明度
        popupWindow?.setOnDismissListener(PopupWindow.OnDismissListener{
            enable = false
            val params = window.attributes
            params.alpha = 1f
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = params

            popupWindow = null
        })
        //设置显示的位置
        popupWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }
    /**
     * Lists each good of bean in goodsContainer, then sets the refund and quantity limits and
     * attaches the watchers that enforce them. Called from the load success callback.
     */
    private fun refreshGoods(){

        val temps: List<OrderGoodTemp> = bean!!.goods
        price = 0
        for (temp in temps) {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_order_shop, binding?.goodsContainer, true)
            view.setBackgroundColor(ContextCompat.getColor(this,R.color.white))

            val shopDesc = view.findViewById<TextView>(R.id.shop_desc)
            shopDesc.text = temp.description
            val shopNum = view.findViewById<TextView>(R.id.shop_num)
            shopNum.text = "x" + temp.count
            val shopPic = view.findViewById<ImageView>(R.id.shop_pic)
            Glide.with(mContext)
                .load(temp.pic)
                .into(shopPic)
            val shopPrice = view.findViewById<TextView>(R.id.shop_price)
            // Line total is count times unit price, e.g. 2 × 35 shows ¥70.
            shopPrice.text = "¥" + temp.count * temp.price

            //删除”退货“按钮功能
            view.findViewById<View>(R.id.order_back).visibility = View.GONE

            // Overwritten on each pass, so the limit ends as the last good's count;
            // loadAfterSaleInfo builds exactly one good, so it is that good's buy_quantity.
            number = temp.count
        }

        // Replaces the 0 set above; the refund limit is the order's actual price, not the sum of
        // line totals.
        price = bean!!.actualPrice  //实际支付金额
        binding?.price?.text = "¥" + price

        binding?.backPrice?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Clamps typed amounts: with price 120, typing 150 rewrites the field to "120". That
            // setText runs this watcher again, but the new value is not above the limit, so it
            // stops. Text that does not parse as Int is cleared, which re-enters and returns at
            // the empty check.
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable)){return}
                try {
                    val num = editable.toString().toInt()
                    if (num > price){
                        binding?.backPrice?.setText("$price")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    binding?.backPrice?.setText("")
                }
            }
        })

        binding?.backNum?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Same clamp for quantity against number: with number 3, typing 5 becomes "3".
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable)){return}
                try {
                    val num = editable.toString().toInt()
                    if (num > number){
                        binding?.backNum?.setText("$number")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    binding?.backNum?.setText("")
                }
            }
        })

        // Set after the watcher is attached so the starting value is checked too; if number is 0,
        // "1" is clamped to "0".
        binding?.backNum?.setText("1")
    }

    /**
     * Fills both fields with their maximums, the full refundable amount and the full quantity;
     * bound to backAll in init.
     */
    fun resetInput(){
        binding?.backPrice?.setText("$price")
        binding?.backNum?.setText("$number")
    }

    /**
     * Appends an attachment view for each path that has none yet, taking the container's child
     * count minus one as the number of photo views already present. E.g. with 3 children and 4
     * paths, views are inflated for paths[2] and paths[3]. Called after each camera or gallery
     * result.
     */
    private fun refreshPhotos(){
        
        var childCount:Int = binding?.attrachmentContainer?.childCount!!

        // Returns when the child count equals paths.size + 2; any count not below paths.size + 1
        // adds nothing anyway because of the check that follows.
        if (childCount - 1 == paths!!.size + 1)return
        
        if (childCount - 1 < paths!!.size){
            for (ii in childCount - 1 until paths!!.size){

                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_img_upload, binding?.attrachmentContainer, false)
                val imgPhoto:ImageView = view.findViewById(R.id.img)
                val imgDel:ImageView = view.findViewById(R.id.del)
                Glide.with(mContext).load(paths!![ii]).into(imgPhoto)
                // Both buttons carry the path as a tag, so handlers find their entry without
                // relying on the item's position, which shifts when earlier photos are deleted.
                imgDel.setTag(R.id.key_word, paths!![ii])
                imgPhoto.setTag(R.id.key_word, paths!![ii])

                // Removes the whole item (the button's parent) and the first equal path string
                // from paths, keeping the list and the views in step.
                imgDel.setOnClickListener{ view3:View ->
                    binding?.attrachmentContainer?.apply {
                        removeView(view3.parent as View)
                    }
                    paths!!.remove(view3.getTag(R.id.key_word))
                }
                imgPhoto.setOnClickListener{ view3:View ->

                    val intent = Intent(Intent.ACTION_VIEW)
                    val path:String = view3.getTag(R.id.key_word) as String
                    val uri: Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //24后路径不一样
                        val file = File(path)
                        uri = FileProvider.getUriForFile(
                            mContext,
                            applicationContext.packageName.toString() + ".provider",
                            File(path)
                        )
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        uri = Uri.fromFile(File(path))
                    }
                    intent.setDataAndType(uri, "image/*")
                    startActivity(intent)
                }

                binding?.apply {
                    attrachmentContainer.addView(view)
                }
            }
        }
    }

    /**
     * Requests after-sales details for goodsId and turns serviceShop into a one-good OrderTemp for
     * refreshGoods. The request is handed to ApiExecutor.bindLifecycle with this activity.
     */
    private fun loadAfterSaleInfo(goodsId:Int){
        ApiExecutor.bindLifecycle(ShopApi.fetchBackExtra(goodsId, object : BeanCallback{
            override fun onFail(flag: Int) {
                // Without these details the form cannot be filled, so a failure closes the screen.
                Toast.makeText(mContext, "准备售后信息发生错误...", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onSuccess(flag: Int, data: BaseBean?) {
                val shop = data?.data?.serviceShop
                bean = OrderTemp()
                bean?.userName = shop?.store
                // When serviceShop is absent the numeric fields keep their OrderTemp and
                // OrderGoodTemp defaults, and pic and description become null.
                if (shop != null) {
                    // topReturn becomes the refund limit through actualPrice in refreshGoods.
                    bean?.actualPrice = shop.topReturn//实际支付金额
                }
                val goods: MutableList<OrderGoodTemp> = ArrayList()
                val good = OrderGoodTemp()
                if (shop != null) {
                    good.productId = shop.shop_id
                }
                if (shop != null) {
                    good.price = shop.buy_price
                }
                good.pic = shop?.pic_single?.img
                if (shop != null) {
                    good.count = shop.buy_quantity
                }
                good.description = shop?.shopName
                goods.add(good)
                bean?.goods = goods
                // Stored before refreshGoods so the popups and submitBack can use them as soon as
                // the form appears.
                dealWays = data?.data?.deal_way
                reasonList = data?.data?.reason_way
                refreshGoods()
            }
        }), this)
    }

    /**
     * Opens WebViewActivity with a "url" extra only when AppHelper.instance.checkLogin returns
     * nonzero; onActivityResult does not handle request code 1002.
     */
    fun openAfterSaleHelp(){
        if (AppHelper.instance.checkLogin(mContext) != 0){
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.mall.example/html/shouhou.html")
            startActivityForResult(intent,1002)
        }
    }

    /**
     * Offers camera, gallery or cancel; both picks close the popup first, then start another
     * activity whose result onActivityResult adds to paths.
     */
    fun showPhotoPopup(){

        if (enable){
            return
        }

        enable = true
        //创建PopupWindow的时候，设置背景0.4
        val params = window.attributes
        params.alpha = 0.4f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = params

        //2.创建view，放入数据
        val view = LayoutInflater.from(this).inflate(R.layout.popu_photo, null)

        //3.创建PopupWindow，弹窗
        view.findViewById<View>(R.id.picture_selector_take_photo_btn)!!.setOnClickListener{

            popupWindow?.dismiss()
            
            // A unique name per capture comes from the current time in milliseconds under a temp
            // folder of the app cache path; the parent folders are made so the target folder
            // exists before the camera writes to it.
            tempPhotoPath = AppHelper.instance.cachePath + "temp" + File.separator + System.currentTimeMillis() + ".png"
            val file= File(tempPhotoPath)
            if (file.parentFile.exists() == false){
                file.parentFile.mkdirs()
            }

            // Camera access is requested at the moment of use; a refusal shows a toast, and
            // tempPhotoPath keeps the unused path until the next capture.
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .compose(RxTransformer.applySchedulers())
                .subscribe {
                    if (it == true){
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        val uri: Uri?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //24后路径不一样
                            uri = FileProvider.getUriForFile(
                                mContext,
                                applicationContext.packageName.toString() + ".provider",
                                file
                            )
                            // The camera app writes into the file, so it needs write as well as
                            // read permission on the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        } else {
                            uri = Uri.fromFile(file)
                        }

                        // With EXTRA_OUTPUT the photo goes to tempPhotoPath rather than into the
                        // result intent, which is why onActivityResult reads the path and not
                        // data.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        startActivityForResult(intent, takePhotoRequestCode)
                    }else{
                        ToastHelper.showToast("${getString(R.string.not_permission_use_take_photo)}")
                    }
                }?.let { ApiExecutor.bindLifecycle(it, this) }
        }
        view.findViewById<View>(R.id.picture_selector_pick_picture_btn)!!.setOnClickListener{

            popupWindow?.dismiss()

            //选择文件
            val intent = Intent(Intent.ACTION_PICK, null)
            // The gallery returns a content URI in the result data, which onActivityResult turns
            // into a file path.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, pickPhotoRequestCode)
        }
        view.findViewById<View>(R.id.picture_selector_cancel_btn)!!.setOnClickListener{
            popupWindow?.dismiss()
        }

        popupWindow = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        //点击外部消失
        popupWindow?.isFocusable = true
        //设置背景，这个跟 setFocusable 有点像
        popupWindow?.setBackgroundDrawable(PaintDrawable())

        //消失时候充值透明度
        popupWindow?.setOnDismissListener(PopupWindow.OnDismissListener{
            enable = false
            val params = window.attributes
            params.alpha = 1f
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = params

            popupWindow = null
        })
        //设置显示的位置
        popupWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 添加退货
     */
    private fun submitBack(){

        if (enable){
            return
        }

        // The checks read the displayed deal and reason titles, map them back to ids by exact
        // title match, and need both to match before anything is sent.
        if (dealWays == null){
            return
        }

        val reasonTitle = binding?.backReason?.text.toString()
        val dealWay = binding?.backDeal?.text.toString()
        var dealId = 0
        // Every entry is scanned, so when titles repeat the last match wins; a deal_id of 0 is
        // treated the same as no match.
        for (dw in dealWays!!) {
            if (dw.title == dealWay) {
                dealId = dw.deal_id
            }
        }
        if (dealId == 0) {
            Toast.makeText(mContext, "请选择退货类型", Toast.LENGTH_SHORT).show()
            return
        }

        if (reasonList == null || reasonList!!.isEmpty()) {
            Toast.makeText(mContext, "请选择退货原因", Toast.LENGTH_SHORT).show()
            return
        }

        var reasonId = 0
        for (reasonWay in reasonList!!) {
            if (reasonWay.title == reasonTitle) {
                reasonId = reasonWay.reason_id
            }
        }
        if (reasonId == 0){
            Toast.makeText(mContext, "请选择退货原因", Toast.LENGTH_SHORT).show()
            return
        }

        //判断类型是换货不用输入退货金额
        var returnPrice = 0
        // When dealId is 3 the amount field is not read and returnPrice stays 0; for any other
        // way, text that does not parse also leaves 0.
        if (dealId != 3) {
            try {
                val num = binding?.backPrice?.text.toString().toInt()
                returnPrice = num
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Rejects an amount above the limit even though the watcher clamps the field, e.g. 130
        // against a price of 120.
        if (returnPrice > price) {
            Toast.makeText(mContext, "退货金额错误", Toast.LENGTH_SHORT).show()
            return
        }

        val param: MutableList<Any> = ArrayList()
        val subParam: MutableMap<String, Any> = HashMap()
        subParam["id"] = "" + goodsId
        subParam["num"] = binding?.backNum?.text.toString()
        param.add(subParam)

        Gson().toJson(param)
        MilanLogger.debug(" add param, goodsId :" + goodsId + ", type :" + dealId + ", reasonId :" + reasonId + ", price :" + returnPrice +
                "\n, binding?.backRemark?.getText().toString() :" + binding?.backRemark?.text)

        // Set only after every check has passed, and cleared when the request fails, so a failed
        // request lets the user submit again.
        enable = true
        // addBack receives the remark and the quantity as their displayed text.
        ApiExecutor.bindLifecycle(ShopApi.addBack(goodsId, dealId, reasonId, returnPrice, binding?.backRemark?.text.toString(), binding?.backNum?.text.toString(), object : BeanCallback{
            override fun onFail(flag: Int) {
                enable = false
            }

            // Without attachments the screen ends at once. Otherwise the counter is set to the
            // attachment count before the first upload starts, so early callbacks cannot reach
            // zero too soon; with 3 paths it starts at 3. The busy flag stays set meanwhile, so
            // repeated taps do nothing.
            override fun onSuccess(flag: Int, bean: BaseBean) {
                if (paths!!.size == 0){
                    setResult(RESULT_OK)
                    finish()
                }else{
                    pendingUploads = paths!!.size
                    for (path in paths!!) {
                        uploadFile(bean.data.service_id, File(path))
                    }
                }
            }
        }), this)
    }

    /**
     * Sends one attachment with the MIME type FileUtils derives from its path, tied to the
     * service_id that addBack returned.
     */
    fun uploadFile(serviceId:Int, file:File){
        val ext = FileUtils.getFileType(file.absolutePath).mimeType

        ApiExecutor.bindLifecycle(ShopApi.uploadBackImage(serviceId, file, ext, object : ApiCallback{
            override fun onFail(flag: Int) {
                // A failed upload is reported but still counted, so the screen closes once every
                // upload has answered, whatever the outcome.
                Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show()
                finishUpload()
            }

            // Each finished upload counts down. The last one sets RESULT_OK and calls finish.
            override fun onSuccess(flag: Int, bean: com.myapp.weimilan.bean.netbean.BaseBean?) {
                //完成整个后续操作
                finishUpload()
            }
        }), this)
    }

    /**
     * With 3 uploads the counter goes 3, 2, 1, 0, and only the step that reaches zero sets
     * RESULT_OK and finishes.
     */
    private fun finishUpload() {
        pendingUploads--
        if (pendingUploads <= 0) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        
        // paths must exist before any handler or result callback reaches it through !!.
        paths = ArrayList()
        // Restores the camera target after recreation, using the key written in
        // onSaveInstanceState.
        tempPhotoPath = savedInstanceState?.getString("tempPhotoPath")
        goodsId = intent.getIntExtra("goodsId", 0)
        // Without a goods id nothing can be loaded, so the screen closes before the toolbar,
        // request and click handlers are set up.
        if (goodsId == 0){
            Toast.makeText(mContext,"售后商品错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setSupportActionBar(binding?.toolBar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        // Starts the async load; the handlers below are attached at once, and until the load
        // succeeds the popups and submitBack stop at their null checks.
        loadAfterSaleInfo(goodsId)
        
        binding?.backAll?.setOnClickListener { resetInput() }
        binding?.backRule?.setOnClickListener { openAfterSaleHelp() }
        binding?.upload?.setOnClickListener { showPhotoPopup() }
        binding?.llReason?.setOnClickListener { showReasonPopup() }
        binding?.llDeal?.setOnClickListener { showDealPopup() }
        binding?.btnPay?.setOnClickListener { submitBack() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == takePhotoRequestCode) {
                // The camera wrote to tempPhotoPath through EXTRA_OUTPUT, so that path itself
                // becomes the attachment.
                val uri = Uri.fromFile(File(tempPhotoPath))
                paths!!.add(tempPhotoPath!!)
            } else if (requestCode == pickPhotoRequestCode) {
                val uri = data!!.data
                //由uri取得对应文件，并把路径加入列表
                val saver = BitmapSaver.getFileByUri(mContext, uri)
                paths!!.add(saver.absolutePath)
            }
            refreshPhotos()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up arrow closes the screen; every item is reported as handled.
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun setBinding(inflater: LayoutInflater): ActivityBackApproveBinding {
        return ActivityBackApproveBinding.inflate(inflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pending camera path so a capture that finishes after recreation can still be
        // added.
        outState.putString("tempPhotoPath", tempPhotoPath)
    }

    override fun onBundle(bundle: Bundle) {
    }
}
