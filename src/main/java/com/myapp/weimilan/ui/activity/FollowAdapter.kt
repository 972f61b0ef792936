/*
 * Binds each row of a followed-users feed: a product thumbnail, advert images with a count, the
 * seller's avatar, name and post time, and a follow button. Taps on the row go to the listener,
 * while taps on the avatar, name or time open that user's page. The follow button calls the shop
 * API to follow or unfollow. The follow state is kept in goods.is_focus, which the button's
 * callbacks update so that later binds show the new state, and a successful unfollow removes the
 * row.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.utils.MilanLogger
import java.text.SimpleDateFormat

class FollowAdapter(val listener: FollowAdapter.FollowListener) : BaseQuickAdapter<GoodsWithAdverts, BaseViewHolder>(R.layout.adapter_follow) {
    /**
     * The default image serves as placeholder, as fallback for a null URL and on load error; only
     * the avatar load applies these options.
     */
    private var requestOptions = RequestOptions().placeholder(R.mipmap.my_default_img).fallback(R.mipmap.my_default_img)
            .error(R.mipmap.my_default_img)

    /**
     * Built on first bind from the adapter's context and reused for every image load in this
     * adapter.
     */
    private val glideManager by lazy { Glide.with(context) }

    override fun convert(holder: BaseViewHolder, item: GoodsWithAdverts) {
        val adverts = item.adverts
        val goods = item.goods
        val img = holder.getView<ImageView>(R.id.img_shop)

        // The product id in the row tag lets the listener read from the clicked view which product
        // was tapped.
        holder.itemView.tag = goods.productId
        holder.itemView.setOnClickListener {
            listener.onClick(it)
        }
        val lp = holder.itemView.layoutParams
        if (lp != null) {
            MilanLogger.info("StaggerLayoutManager item" + holder.adapterPosition + ", width:" + lp.width)
        }

        glideManager
                .load(goods.thumbnailUrl)
                .listener(ImageRequestListener())
                .into(img)

        // Advert images only show when there are three or more adverts. With two or fewer, both
        // slots are cleared so a recycled row does not keep the previous row's images. For
        // example, with 3 adverts the first two are shown and the label counts 3.
        if (adverts != null && adverts.size > 2) {
            glideManager.load(adverts[0].picUrl).into(holder.getView<ImageView>(R.id.img2))
            glideManager.load(adverts[1].picUrl).into(holder.getView<ImageView>(R.id.img3))
            holder.setText(R.id.release, "更多" + "\r" + "+" + adverts.size)
        } else {
            glideManager.clear(holder.getView<ImageView>(R.id.img2))
            glideManager.clear(holder.getView<ImageView>(R.id.img3))
            holder.setText(R.id.release, "")
        }

        // Follows or unfollows the user whose id is stored in the button's tag
        val ff = object : View.OnClickListener {
            override fun onClick(view: View) {
                // A stored userId of 0 is treated as not logged in.
                val userId = AppHelper.getIntPref("userId", 0)
                val id: Int
                // The button's tag must be a numeric string; anything else gives -1 and the click
                // does nothing.
                id = try {
                    Integer.parseInt(view.tag as String)
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }

                if (id != -1) {
                    if (userId == 0) {
                        AppHelper.checkLogin(context)

                        Toast.makeText(holder.itemView.context, "请先登录！～", Toast.LENGTH_SHORT).show()
                    } else {
                        // The request sent depends on the follow state recorded in the item, not
                        // on the button's checked state.
                        if (goods.is_focus != 1) {
                            val d = ShopApi.focusStore(userId, id, object : BeanCallback {
                                override fun onFail(errorCode : Int) {
                                    Toast.makeText(holder.itemView.context, "关注失败！", Toast.LENGTH_SHORT).show()
                                }

                                override fun onSuccess(errorCode : Int, bse: BaseBean) {
                                    // Recording the new state in the item keeps it after the row
                                    // is recycled and rebound.
                                    goods.is_focus = 1
                                    val cb = holder.getView<CompoundButton>(R.id.focus)
                                    cb.isChecked = true
                                    holder.getView<TextView>(R.id.focus).text = "已关注"

                                }
                            })

                            // The request is bound to a lifecycle only when the context is a
                            // FragmentActivity; other contexts leave it unbound.
                            if (context is FragmentActivity) {
                                ApiExecutor.bindToLifecycle(d, context as FragmentActivity)
                            }

                            // The listener is told right after the request is sent, before its
                            // result is known.
                            listener.onFoucs(id)
                        } else {
                            val d = ShopApi.unfocusStore(userId, id, object : BeanCallback {
                                override fun onFail(errorCode : Int) {
                                    Toast.makeText(holder.itemView.context, "取消关注失败！", Toast.LENGTH_SHORT).show()
                                }

                                override fun onSuccess(errorCode : Int, bse: BaseBean) {
                                    // An unfollowed row leaves this list. The row's position is
                                    // looked up when the callback runs, not when the click happened.
                                    val pos = data.indexOf(item)
                                    if (pos != -1) {
                                        removeAt(pos)
                                    }

                                }
                            })

                            if (context is FragmentActivity) {
                                ApiExecutor.bindToLifecycle(d, context as FragmentActivity)
                            }
                        }
                    }
                }
            }
        }

        // The follow button's tag carries the seller's user id that the click handler parses.
        holder.getView<TextView>(R.id.focus).setTag(goods.userId)
        holder.getView<TextView>(R.id.focus).setOnClickListener(ff)
        // Button text and checked state are set on every bind because the view may be recycled
        // from another row.
        if (goods.is_focus == 0) {
            val cb = holder.getView<TextView>(R.id.focus)
            cb.text = "+关注"
            holder.getView<CompoundButton>(R.id.focus).isChecked = false
        } else {
            holder.getView<CompoundButton>(R.id.focus).isChecked = true
            holder.getView<TextView>(R.id.focus).text = "已关注"
        }

        // Opens the user page only for a non-zero parsed id. The id is read from the tag under
        // key_word, which is set on the avatar, time and name views.
        val onclick = View.OnClickListener { v ->
            val id = Integer.parseInt(v.getTag(R.id.key_word) as String)

            if (id != 0) {
                val intent = Intent(context, UserOtherActivity::class.java)
                intent.putExtra("id", id)

                context.startActivity(intent)
            }
        }

        holder.getView<TextView>(R.id.desc_shop).setText(goods.description)
        holder.getView<View>(R.id.iv_user_head).setTag(R.id.key_word, goods.userId)
        holder.getView<View>(R.id.iv_user_head).setOnClickListener(onclick)
        holder.getView<View>(R.id.user_time).setTag(R.id.key_word, goods.userId)
        holder.getView<View>(R.id.user_name).setTag(R.id.key_word, goods.userId)
        holder.getView<View>(R.id.user_time).setOnClickListener(onclick)
        holder.getView<View>(R.id.user_name).setOnClickListener(onclick)

        // The creation date is formatted down to seconds with the device's default locale and time
        // zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val time = sdf.format(goods.create_date)

        holder.setText(R.id.user_time, time)
        holder.setText(R.id.user_name, goods.userName)
        holder.setText(R.id.shop_price, "¥" + goods.price)
        val formater = SimpleDateFormat("yyyy MM.dd HH:mm")

        val user_head_url = goods.headPicUrl
        glideManager
                .load(user_head_url)
                .apply(requestOptions)
                .into(holder.getView<ImageView>(R.id.iv_user_head))

    }

    interface FollowListener {
        fun onClick(v: View)
        fun onFoucs(userId: Int)
    }

    /**
     * Logs failed image loads and returns false from both callbacks, so Glide still handles the
     * target as usual, such as showing an error drawable if one is set.
     */
    class ImageRequestListener : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            e!!.printStackTrace()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    }
}
