/*
 * Shows the signed-in user's cart as one CarCell per store in a two-column staggered RecyclerView,
 * and shows suggested goods as GoodsCells when the cart is empty or there is no user. loadCart is
 * the only path into saveCartData: it resets checkedCount and totalPrice, fetches the cart, clears
 * the local cart store, then rebuilds userList, the totals, the bottom bar and the cells. Checkbox
 * and quantity callbacks from the cells adjust the totals in place and notify the server, while
 * delete, move-to-favourites and a successful select-all reload the whole cart. editMode switches
 * the bottom bar between settling the checked lines and moving or deleting them. smallVideoHelper
 * is lateinit and is read when the fragment is hidden and when GoodsCells are built, so
 * initVideoHelper, run from onViewCreated, must come first.
 */
package com.myapp.weimilan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.CarCell
import com.myapp.weimilan.adapter.cell.CarTopCell
import com.myapp.weimilan.adapter.cell.GoodsCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindingFragment
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.bean.temp.GoodsTemp
import com.myapp.weimilan.bean.temp.OrderGoodTemp
import com.myapp.weimilan.bean.temp.OrderTemp
import com.myapp.weimilan.bean.temp.UserTemp
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.Shop
import com.myapp.weimilan.binding.FragCarBinding
import com.myapp.weimilan.db.CartRepository
import com.myapp.weimilan.db.entity.BuyCart
import com.myapp.weimilan.ui.activity.DetailActivity
import com.myapp.weimilan.ui.activity.MainActivity
import com.myapp.weimilan.ui.activity.OrderPayActivity
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import io.realm.Realm

import kotlin.math.roundToInt

class CartFragment : BaseViewBindingFragment<FragCarBinding>() {
    /**
     * Each provider is resolved once, on its first read, and keeps that view, or null, from then
     * on, so the providers must first be read after the binding exists.
     */
    val recyclerViewProvider by lazy { binding?.recyclerContainer }
    val refreshLayoutProvider by lazy { binding?.refreshLayout }
    val totalTextProvider by lazy { binding?.carSubmit }
    val settleButtonProvider by lazy { binding?.btnSure }
    private val selectAllBoxProvider by lazy { binding?.allCheckBox }
    val deleteButtonProvider by lazy { binding?.removeShop }
    val hintTextProvider by lazy { binding?.carNotice }
    val bottomBarProvider by lazy { binding?.carControl }
    /**
     * Holds either the store CarCells, or a CarTopCell followed by GoodsCells; each load clears it
     * and fills it again.
     */
    protected var adapter: RVSimpleAdapter? = null
    private val pageIndex = 1
    /**
     * Suggested goods, rebuilt from the shop search each time the empty-cart view loads.
     */
    private var goodsList: MutableList<Goods>? = null
    /**
     * Sum of the quantities of the selected lines, shown in the settle button; loadCart resets it,
     * saveCartData seeds it from the server, and the cell callbacks move it by deltas.
     */
    var checkedCount = 0
    /**
     * A whole number. Local changes add each line's price times quantity rounded, as CarCell
     * rounds it.
     */
    var totalPrice = 0
    /**
     * One UserTemp per store, each holding its GoodsTemp lines. It stays null until the first
     * successful fetch and is replaced on each success; settleOrCollect and deleteSelected check
     * for null, while setAllChecked and the cell listeners assume it is set.
     */
    private var userList: MutableList<UserTemp>? = null
    /**
     * True while the bottom bar moves or deletes lines instead of settling them; it also decides
     * which label the settle button gets.
     */
    private var editMode = false
    /**
     * Time the fragment last became visible, in milliseconds, used for the page-duration hit.
     */
    private var pageStartTime: Long = 0
    var editMenuItem: MenuItem? = null
    var cancelMenuItem: MenuItem? = null
    private var realm: Realm? = null
    lateinit var smallVideoHelper: GSYVideoHelper
    private var videoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    /**
     * Adapter positions of the first and last visible rows, kept current by the scroll listener
     * and read when a small video window closes.
     */
    private var firstVisibleIndex = 0
    private var lastVisibleIndex = 0

    /**
     * Inflates against the parent for layout params but leaves attaching to the fragment
     * framework.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragCarBinding = FragCarBinding.inflate(inflater, parent, false)

    override fun initArguments(bundle: Bundle) {}

    /**
     * Adds the scroll tracking, builds the video helper, then starts the first load; onViewCreated
     * calls it after the layout manager and adapter are set, because loading fills the adapter.
     */
    fun setupRecyclerView() {
        recyclerViewProvider?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is StaggeredGridLayoutManager) {
                    // The arrays hold one entry per span and are sized 2 to match the two spans
                    // from createLayoutManager. The first index comes from span 0 and the last
                    // from span 1: with spans starting at rows 4 and 5 and ending at rows 10 and
                    // 11, the range is 4 to 11.
                    val into = layoutManager.findFirstVisibleItemPositions(IntArray(2))
                    val out = layoutManager.findLastVisibleItemPositions(IntArray(2))
                    firstVisibleIndex = into[0]
                    lastVisibleIndex = out[1]
                } else if (layoutManager is LinearLayoutManager) {
                    firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                    lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
                }
            }
        })
        initVideoHelper()
        loadCart()
    }

    /**
     * Creates the shared video helper and its option builder; buildGoodsCells hands both to each
     * GoodsCell.
     */
    private fun initVideoHelper() {
        smallVideoHelper = GSYVideoHelper(context)
        videoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        videoHelperBuilder?.setHideStatusBar(true)
            ?.setNeedLockFull(true)
            ?.setCacheWithPlay(true)
            ?.setShowFullAnimation(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(false)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                // doFullBtnLogic acts as a toggle in this callback set: here it runs only while
                // fullscreen, so a video that ends in fullscreen leaves it.
                override fun onAutoComplete(url: String, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    if (smallVideoHelper.isFull) {
                        smallVideoHelper.doFullBtnLogic()
                    }
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    // The position is read before the player is reset and released, so the row
                    // that held the player can still be redrawn afterwards.
                    val pos = smallVideoHelper.playPosition
                    smallVideoHelper.gsyVideoPlayer.onVideoReset()
                    smallVideoHelper.releaseVideoPlayer()
                    adapter?.notifyItemChanged(pos)
                }

                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    Debuger.printfLog(
                        "Duration " + smallVideoHelper.gsyVideoPlayer?.duration + " CurrentPosition " +
                            smallVideoHelper.gsyVideoPlayer?.currentPositionWhenPlaying
                    )
                    // Each prepared video is switched straight to fullscreen, since the toggle
                    // runs only when not already full.
                    if (!smallVideoHelper.isFull) {
                        smallVideoHelper.doFullBtnLogic()
                    }
                }

                override fun onQuitSmallWidget(url: String, vararg objects: Any?) {
                    super.onQuitSmallWidget(url, *objects)
                    // Only players tagged CommentCell are handled. With visible rows 3 to 8, a
                    // player at row 10 is released and row 10 redrawn, while a player at row 5 is
                    // kept.
                    if (smallVideoHelper.playPosition >= 0) {
                        val tag = smallVideoHelper.playTAG
                        if (tag == "CommentCell") {
                            //对应的Cell需要隐藏
                            val p = smallVideoHelper.playPosition
                            if (p < firstVisibleIndex || p > lastVisibleIndex) {
                                smallVideoHelper.releaseVideoPlayer()
                                adapter?.notifyItemChanged(p)
                            }
                        }
                    }
                }
            })
        // The builder is applied only after all its options and callbacks are set.
        smallVideoHelper.setGsyVideoOptionBuilder(videoHelperBuilder)
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two vertical spans, matching the array sizes in the scroll listener; GAP_HANDLING_NONE
        // stops the manager from moving items around to close gaps.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        return layoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Opened here and closed in onDestroyView, so each created view gets its own instance.
        realm = Realm.getDefaultInstance()
        deleteButtonProvider?.setOnClickListener { deleteSelected() }
        binding?.btnSure?.setOnClickListener { settleOrCollect() }
        //Check all switch button
        selectAllBoxProvider?.setOnClickListener { v ->
            MilanLogger.trace("TAG_Cart~", "ck = ${selectAllBoxProvider?.isChecked}")
            // The click has already toggled the box, so its current state is the state the user
            // asked for.
            setAllChecked(v as CompoundButton, selectAllBoxProvider?.isChecked == true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit, menu)
        editMenuItem = menu.findItem(R.id.action_edit) as MenuItem
        cancelMenuItem = menu.findItem(R.id.action_cancel) as MenuItem
        // Edit starts visible and cancel hidden; onOptionsItemSelected swaps them so only one
        // shows at a time.
        editMenuItem!!.isVisible = true
        cancelMenuItem!!.isVisible = false
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            pageStartTime = System.currentTimeMillis()
        } else {
            // On hide, the hit carries the time since the fragment was last shown: shown at 1000
            // ms and hidden at 6000 ms gives 5000 ms.
            val hitBuilder = MANPageHitBuilder("购物车")
            hitBuilder.setReferPage("")
            hitBuilder.setDurationOnPage(System.currentTimeMillis() - pageStartTime)
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(hitBuilder.build())
            // A playing video is reset and released when the fragment is hidden.
            if (smallVideoHelper.playPosition > 0) {
                smallVideoHelper.gsyVideoPlayer.onVideoReset()
                smallVideoHelper.releaseVideoPlayer()
            }
        }
        super.onFragmentVisibleChange(isVisible)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> hostActivity()?.finish()
            // Edit and cancel both flip editMode; only the menu item that is shown differs.
            R.id.action_edit -> {
                toggleEditMode()
                cancelMenuItem!!.isVisible = true
                editMenuItem!!.isVisible = false
            }

            R.id.action_cancel -> {
                toggleEditMode()
                cancelMenuItem!!.isVisible = false
                editMenuItem!!.isVisible = true
            }
        }
        // Always returns the superclass result, including for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Closed before super so it happens while the fragment still has its view; initViews opens
        // a fresh instance for the next view.
        realm?.close()
        realm = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerViewProvider?.layoutManager = createLayoutManager()
        // Pull-to-refresh stays off; reloads come only from loadCart callers.
        refreshLayoutProvider?.isEnabled = false
        adapter = RVSimpleAdapter()
        recyclerViewProvider?.adapter = adapter
        setupRecyclerView()
    }

    private fun loadCart() {
        // Totals are zeroed before the fetch so saveCartData can add each selected line to them.
        checkedCount = 0
        totalPrice = 0
        val userId = AppHelper.getIntPref("userId", 0)
        // A stored userId of 0 means no user, so the suggested-goods view is shown without asking
        // for a cart.
        if (userId == 0) {
            showEmptyCart()
            return
        }
        ApiExecutor.execute(ShopApi.fetchCartList(userId, object : BeanCallback {
            override fun onSuccess(code: Int, baseBean: BaseBean) {
                // saveCartData only appends to userList, so a new list is needed to avoid keeping
                // stores from the previous load.
                userList = ArrayList<UserTemp>()
                adapter?.clear()
                adapter?.notifyDataSetChanged()
                // the local cart is cleared first; the server data is applied either way
                ApiExecutor.execute(
                    CartRepository.clearCart()
                        .compose(RxTransformer.asyncCompletable())
                        .subscribe({
                            saveCartData(baseBean, userId)
                        }, {
                            saveCartData(baseBean, userId)
                        }), this@CartFragment)
            }

            override fun onFail(rev: Int) {
                // A failed cart fetch shows the same suggestions as an empty cart.
                showEmptyCart()
            }
        }), this@CartFragment)
    }

    /**
     * Resets the bottom bar to zero, disables and clears select-all, hides the bar, then loads
     * page 1 of shops as suggestions.
     */
    private fun showEmptyCart() {
        if (!editMode) {
            // In edit mode the settle button keeps its edit label.
            settleButtonProvider?.text = "结算(0)"
        }
        totalTextProvider?.text = "合计:￥0.00"
        selectAllBoxProvider?.isChecked = false
        selectAllBoxProvider?.isEnabled = false
        bottomBarProvider!!.visibility = View.GONE
        val userId = AppHelper.getIntPref("userId", 0)
        ApiExecutor.execute(ShopApi.searchShops(
            1,
            userId, "", object : BeanCallback {
                override fun onSuccess(code: Int, baseBean: BaseBean) {
                    // The suggestion list always starts with a CarTopCell, followed by one
                    // GoodsCell per shop.
                    adapter?.clear()
                    adapter?.add(CarTopCell(null) { })
                    val ret: List<Shop.ShoplistBean.ShopsBean> = baseBean.data.shoplist.shops
                    goodsList = ArrayList()
                    for (resultsBean in ret) {
                        val goods = Goods()
                        goods.productId = resultsBean.shopId
                        goods.description = resultsBean.title
                        goods.headPicUrl = resultsBean.avator
                        goods.name = resultsBean.title
                        goods.price = resultsBean.price
                        goods.thumbnailUrl = resultsBean.pic.img
                        // The store id is kept as a string in userId.
                        goods.userId = "" + resultsBean.storeId
                        goods.width = resultsBean.pic.width
                        goods.height = resultsBean.pic.height
                        goods.userName = resultsBean.store
                        goodsList!!.add(goods)
                    }
                    // The preference is read again because this callback runs after the request,
                    // not when it was sent.
                    val userId = AppHelper.getIntPref("userId", 0)
                    // The broadcast carries the user id, or 1 when no user is stored.
                    if (userId != 0) {
                        val intent = Intent(MainActivity.BROADCAST_ACTION)
                        intent.putExtra("com.open.vmilan.intentservice.extra.type", 1014)
                        intent.putExtra("com.open.vmilan.intentservice.extra.Id", userId)
                        hostActivity()?.applicationContext?.sendBroadcast(intent)
                    } else {
                        val intent = Intent(MainActivity.BROADCAST_ACTION)
                        intent.putExtra("com.open.vmilan.intentservice.extra.type", 1014)
                        intent.putExtra("com.open.vmilan.intentservice.extra.Id", 1)
                        hostActivity()?.applicationContext?.sendBroadcast(intent)
                    }
                    adapter?.addAll(buildGoodsCells(goodsList))
                }

                override fun onFail(rev: Int) {
                    // The error view appears only when the network is unavailable; other failures
                    // leave the list as it is.
                    if (!NetworkUtils.isAvailable(context)) {
                        val errorParent = LayoutInflater.from(context).inflate(
                            R.layout
                                .discover_error, null
                        )
                        val errorReload = errorParent.findViewById<View>(R.id.reload)
                        errorReload.setOnClickListener {
                            // The reload button does nothing until the network is back.
                            if (NetworkUtils.isAvailable(context)) {
                                loadCart()
                            }
                        }
                        adapter?.showError(errorParent)
                    }
                }
            }
        ), this@CartFragment)
    }

    /**
     * Returns true after switching to the empty view when the cart list has no entries, and false
     * after rendering the cart.
     */
    private fun saveCartData(bean: BaseBean, userId: Int): Boolean {
        if (bean.data.cartlist.size == 0) {
            showEmptyCart()
            return true
        }
        bottomBarProvider?.visibility = View.VISIBLE
        selectAllBoxProvider?.isEnabled = true
        for (resultsBean in bean.data.cartlist) {
            // Each cart entry is a store, and its cartShops are that store's lines.
            resultsBean as Shop.ShoplistBean.ShopsBean
            val userTemp = UserTemp()
            userTemp.userId = resultsBean.store_id
            userTemp.name = resultsBean.store
            userTemp.isChecked = resultsBean.is_selected == 1
            userTemp.headPicUrl = resultsBean.avator
            userList!!.add(userTemp)

            var goodsTempCount = 0
            for (goodsBean in resultsBean.cartShops) {
                val goodsTemp = GoodsTemp()
                goodsTemp.productId = goodsBean.shop_id
                // subject holds the cart id, and onChange later sends it to setCartNum.
                goodsTemp.subject = goodsBean.cartId
                goodsTemp.description = goodsBean.title
                goodsTemp.headPicUrl = resultsBean.avator
                goodsTemp.name = goodsBean.title
                goodsTemp.price = goodsBean.price
                // commentNum holds the line quantity everywhere in this class.
                goodsTemp.commentNum = goodsBean.quantity
                goodsTemp.isOnSale = goodsBean.onSale
                if (goodsBean.onSale) {
                    goodsTempCount++
                }
                goodsTemp.cart_id = goodsBean.cartId
                goodsTemp.userId = "" + resultsBean.storeId
                goodsTemp.thumbnailUrl = goodsBean.pic_single.img
                goodsTemp.isChecked = goodsBean.is_selected == 1
                goodsTemp.total = goodsBean.total
                goodsTemp.size = goodsBean.size
                goodsTemp.colour = goodsBean.colour

                userTemp.addGoodsTemp(goodsTemp)
                // Only lines the server marks as selected seed the totals: a selected line with
                // quantity 2 adds 2 to checkedCount and the server total to totalPrice.
                if (goodsBean.is_selected == 1) {
                    checkedCount += goodsBean.quantity
                    totalPrice += goodsBean.getTotal()
                }
                // Every line is also written to the local cart store, with count 0 for onSale
                // lines and the quantity otherwise.
                val cart = BuyCart()
                cart.setChecked(goodsBean.getCartId())
                cart.setDiscount(resultsBean.getStore_id())

                if (goodsBean.getOnSale()) {
                    cart.setCount(0)
                } else {
                    cart.setCount(goodsBean.getQuantity())
                }
                cart.setUrl(goodsBean.getPic_single().getImg())
                cart.setName(goodsBean.getTitle())
                cart.setProductId(goodsBean.getShop_id())
                // toInt drops the fraction, so a price of 19.9 is stored as 19.
                cart.setPrice(goodsBean.getPrice().toInt())
                cart.setUserId(userId)
                // Each save runs on its own and is not awaited; the cells are built before the
                // saves finish.
                ApiExecutor.execute(CartRepository.saveCart(cart)
                    .compose(RxTransformer.asyncCompletable())
                    .subscribe(), this)
            }
            // The store is flagged isOnSale when its onSale goods number the same as its goods.
            // Three goods with 2 onSale gives false, and 3 of 3 gives true.
            userTemp.setOnSale(goodsTempCount == userTemp.goodsTemp?.size)
        }
        // Select-all follows the server flag, not a count of the checked lines.
        selectAllBoxProvider?.isChecked = bean.data.all_is_selected == 1

        // Same broadcast as the empty-cart path, here with the real user id.
        val intent = Intent(MainActivity.BROADCAST_ACTION)
        intent.putExtra("com.open.vmilan.intentservice.extra.type", 1014)
        intent.putExtra("com.open.vmilan.intentservice.extra.Id", userId)
        hostActivity()?.applicationContext?.sendBroadcast(intent)
        if (editMode) {
            settleButtonProvider?.text = "移入收藏夹"
        } else {
            settleButtonProvider?.text = "结算(" + checkedCount + ")"
        }
        totalTextProvider?.text = "合计:￥" + totalPrice
        // The adapter was emptied in loadCart, so these are the only cells shown.
        adapter?.addAll(buildCarCells(userList))
        adapter?.notifyDataSetChanged()
        return false
    }

    /**
     * In normal mode, collects the checked lines per store and opens OrderPayActivity for result
     * 1001 once at least one is selected; in edit mode, sends the checked lines' product ids to
     * moveFavorite and reloads on success.
     */
    fun settleOrCollect() {
        if (!editMode) {
            val orderTemps: MutableList<Any?> = ArrayList<Any?>()
            if (userList == null) {
                Toast.makeText(context, "请添加.选择商品", Toast.LENGTH_SHORT).show()
                return
            }
            for (userTemp in userList!!) {
                val orderTemp = OrderTemp()
                orderTemp.userPic = userTemp.headPicUrl
                orderTemp.userName = userTemp.name
                orderTemp.userId = userTemp.userId
                if (userTemp.goodsTemp != null) {
                    for (goodsTemp in userTemp.goodsTemp!!) {
                        if (goodsTemp.isChecked) {
                            val orderGoodTemp = OrderGoodTemp()
                            orderGoodTemp.productId = goodsTemp.productId
                            // The price is rounded to a whole number: 19.5 becomes 20, 19.4
                            // becomes 19.
                            orderGoodTemp.price = goodsTemp.price.roundToInt()
                            orderGoodTemp.pic = goodsTemp.thumbnailUrl
                            orderGoodTemp.description = goodsTemp.description
                            orderGoodTemp.count = goodsTemp.commentNum
                            orderGoodTemp.cart_id = goodsTemp.cart_id
                            orderTemp.addGoods(orderGoodTemp)
                        }
                    }
                }
                // Stores with no checked lines are left out, so an empty result means nothing at
                // all is selected.
                if (orderTemp.goods != null && orderTemp.goods.size != 0) {
                    orderTemps.add(orderTemp)
                }
            }
            if (orderTemps.size == 0) {
                Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show()
                return
            }

            val i = Intent(context, OrderPayActivity::class.java)
            hostActivity()?.startActivityForResult(i, 1001)
        } else {
            // ids only decides whether anything is selected; pids is what gets sent.
            val ids = ArrayList<Int?>()
            val pids = ArrayList<Int?>()
            val tk = AppHelper.checkLogin(requireContext())
            if (userList == null) {
                Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show()
                return
            }
            for (userTemp in userList!!) {
                if (userTemp.goodsTemp == null) continue
                for (goodsTemp in userTemp.goodsTemp!!) {
                    if (goodsTemp.isChecked) {
                        ids.add(goodsTemp.cart_id)
                        pids.add(goodsTemp.productId)
                    }
                }
            }
            if (ids.size == 0) {
                Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show()
                return
            }
            ApiExecutor.execute(ShopApi.moveFavorite(tk, pids.toTypedArray(), object : BeanCallback {
                override fun onSuccess(code: Int, baseBean: BaseBean) {
                    Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show()
                    loadCart()
                }

                // A failed move shows nothing and leaves the cart as it is.
                override fun onFail(rev: Int) {

                }
            }), this@CartFragment)
        }
    }

    /**
     * Sends the product ids, not the cart ids, of the checked lines to deleteCart and reloads the
     * cart on success; a failed call leaves the screen unchanged.
     */
    fun deleteSelected() {
        val pids = ArrayList<Int?>()
        val tk = AppHelper.checkLogin(requireContext())
        if (userList == null) {
            Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show()
            return
        }
        for (userTemp in userList!!) {
            if (userTemp.goodsTemp == null) continue
            for (goodsTemp in userTemp.goodsTemp!!) {
                if (goodsTemp.isChecked) {
                    pids.add(goodsTemp.productId)
                }
            }
        }
        if (pids.size == 0) {
            Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show()
            return
        }
        ApiExecutor.execute(ShopApi.deleteCart(tk, pids.toTypedArray(), object : BeanCallback {
            override fun onSuccess(code: Int, baseBean: BaseBean) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show()
                loadCart()
            }

            override fun onFail(rev: Int) {}
        }), this@CartFragment)
    }

    /**
     * In edit mode it marks every store and line locally without telling the server. In normal
     * mode it asks the server to select or unselect all and reloads on success. In both modes the
     * local totals below are rebuilt at once, and in normal mode the reload later replaces them.
     */
    fun setAllChecked(box: CompoundButton, check: Boolean) {
        val tk = AppHelper.checkLogin(requireContext())
        if (editMode) {
            for (userTemp in userList!!) {
                userTemp.isChecked = check
                if (userTemp.goodsTemp == null) continue
                for (goodsTemp in userTemp.goodsTemp!!) {
                    goodsTemp.isChecked = check
                }
            }
        } else {
            if (check) {
                ApiExecutor.execute(ShopApi.selectAllCart(tk, object : BeanCallback {
                    override fun onSuccess(code: Int, baseBean: BaseBean) {
                        loadCart()
                    }

                    override fun onFail(rev: Int) {}
                }), this@CartFragment)
            } else {
                ApiExecutor.execute(ShopApi.unselectAllCart(tk, object : BeanCallback {
                    override fun onSuccess(code: Int, baseBean: BaseBean) {
                        loadCart()
                    }

                    override fun onFail(rev: Int) {}
                }), this@CartFragment)
            }
        }
        // The totals are rebuilt from scratch, and only isOnSale lines are changed and counted. A
        // line with quantity 2 at 19.9 adds 2 to the count and 40 to the total, because 39.8 is
        // rounded.
        checkedCount = 0
        // Used by both modes, so the edit-mode marks above are then limited to onSale lines for
        // the totals.
        totalPrice = 0
        for (userTemp in userList!!) {
            // A store's box follows select-all only when the store is flagged isOnSale, meaning
            // all its lines are onSale.
            if (userTemp.isOnSale) {
                userTemp.isChecked = check
            }
            if (userTemp.goodsTemp == null) {
                continue
            }
            for (goodsTemp in userTemp.goodsTemp!!) {
                if (goodsTemp.isOnSale) {
                    goodsTemp.isChecked = check
                    if (check) {
                        checkedCount += goodsTemp.commentNum
                        totalPrice += (goodsTemp.commentNum * goodsTemp.price).roundToInt()
                    }
                }
            }
        }
        if (!editMode) {
            settleButtonProvider?.text = "结算(" + checkedCount + ")"
        } else {
            settleButtonProvider?.text = "移入收藏夹"
        }
        totalTextProvider?.text = "合计:￥" + totalPrice
        adapter?.notifyDataSetChanged()
    }

    /**
     * Requires a non-null list. Each cell shares the video helper, the builder and the adapter,
     * and a click opens DetailActivity with the Int stored in the clicked view's tag.
     */
    protected fun buildGoodsCells(list: List<Goods>?): List<RecyclerCell> {
        val cells: MutableList<RecyclerCell> = ArrayList<RecyclerCell>()
        for (goods in list!!) {
            val cell: RecyclerCell =
                GoodsCell(goods, { v ->
                    //跳转商品详情
                    val intent = Intent(hostActivity(), DetailActivity::class.java)
                    intent.putExtra("id", v.getTag() as Int)
                    hostActivity()?.startActivityForResult(intent, 1001)
                }, smallVideoHelper, videoHelperBuilder, adapter
            )
            cells.add(cell)
        }
        return cells
    }

    /**
     * A null list gives no cells. Each store gets its own listener object, so the repeat check in
     * onChange applies per store, and each cell starts in the current editMode.
     */
    protected fun buildCarCells(list: List<UserTemp>?): List<RecyclerCell> {
        if (list == null) {
            return ArrayList<RecyclerCell>()
        }
        val cells: MutableList<RecyclerCell> = ArrayList<RecyclerCell>()
        for (temp in list) {
            val cell = CarCell(
                temp,
                object : CarCell.OnClickListener {
                    // repeated callbacks with an unchanged product and amount are ignored
                    private var lastAmount = 0
                    private var lastProductId = 0
                    // Opens the product page for result 1001, the same request code as the
                    // suggestions and checkout.
                    override fun onImageClick(id: Int) {
                        val intent = Intent(context, DetailActivity::class.java)
                        intent.putExtra("id", id)
                        hostActivity()?.startActivityForResult(intent, 1001)
                    }

                    // lastAmount and lastProductId belong to one store's listener. AmountView
                    // reports each tap twice, and the second report is dropped.
                    override fun onChange(productId: Int, amount: Int) {
                        if (lastAmount != amount || lastProductId != productId) {
                            lastAmount = amount
                            lastProductId = productId
                        } else {
                            return
                        }
                        MilanLogger.info("productId:$productId,amount:$amount")
                        // Every line with this productId, in any store, takes the new amount and
                        // sends its own setCartNum call.
                        for (userTemp in userList!!) {
                            if (userTemp.goodsTemp == null) continue
                            for (goodsTemp in userTemp.goodsTemp!!) {
                                if (goodsTemp.productId == productId) {
                                    val recdChange = goodsTemp.commentNum
                                    goodsTemp.commentNum = amount
                                    ApiExecutor.execute(ShopApi.setCartNum(goodsTemp.subject, amount), this@CartFragment)
                                    if (goodsTemp.isOnSale && goodsTemp.isChecked) {
                                        // Going from quantity 2 to 5 at price 10.5 adds 3 to the
                                        // count and 32 to the total: 53 less 21, each line total
                                        // rounded.
                                        // Lines that are unchecked or not onSale leave the count
                                        // and the total as they are.
                                        val diffCount = goodsTemp.commentNum - recdChange
                                        checkedCount += diffCount
                                        totalPrice += (goodsTemp.commentNum * goodsTemp.price).roundToInt() -
                                            (recdChange * goodsTemp.price).roundToInt()
                                        if (!editMode) {
                                            settleButtonProvider?.text = "结算(" + checkedCount + ")"
                                        } else {
                                            settleButtonProvider?.text = "移入收藏夹"
                                        }
                                        totalTextProvider?.text = "合计:￥" + totalPrice
                                    }
                                }
                            }
                        }
                    }

                    // The cell supplies signed deltas, which are applied as given: deltas of -2
                    // and -40 take a count of 5 to 3 and a total of 100 to 60.
                    override fun onSingleClick(changeCount: Int, changePrice: Int, cart_id: Int) {
                        checkedCount += changeCount
                        totalPrice += changePrice
                        if (!editMode) {
                            settleButtonProvider?.text = "结算(" + checkedCount + ")"
                        } else {
                            settleButtonProvider?.text = "移入收藏夹"
                        }
                        totalTextProvider?.text = "合计:￥" + totalPrice
                        var all = true
                        // Select-all counts only onSale lines: it is true when none of them is
                        // unchecked, and lines that are not onSale never clear it.
                        for (userTemp in userList!!) {
                            if (userTemp.goodsTemp == null) continue
                            for (goodsTemp in userTemp.goodsTemp!!) {
                                if (!goodsTemp.isChecked && goodsTemp.isOnSale) {
                                    all = false
                                }
                            }
                        }
                        // The box reacts to clicks only, so setting it here does not call
                        // setAllChecked.
                        if (selectAllBoxProvider != null && selectAllBoxProvider!!.isChecked != all) {
                            selectAllBoxProvider!!.isChecked = all
                        }
                        AppHelper.checkLogin(requireContext())
                        MilanLogger.debug("single change :" + changeCount + ",id :" + cart_id)
                        // The sign of the count delta picks select or unselect for the line; a
                        // zero delta sends nothing.
                        if (changeCount < 0) {
                            ApiExecutor.execute(ShopApi.unselectCart(cart_id, null), this@CartFragment)
                        } else if (changeCount > 0) {
                            ApiExecutor.execute(ShopApi.selectCart(cart_id, null), this@CartFragment)
                        }
                    }

                    // Same bookkeeping as onSingleClick, but the server calls select or unselect a
                    // whole store, passing the login value with the id.
                    override fun onUserClick(changeCount: Int, changePrice: Int, cart_id: Int) {
                        checkedCount += changeCount
                        totalPrice += changePrice
                        if (!editMode) {
                            settleButtonProvider?.text = "结算(" + checkedCount + ")"
                        } else {
                            settleButtonProvider?.text = "移入收藏夹"
                        }
                        totalTextProvider?.text = "合计:￥" + totalPrice
                        var all = true
                        for (userTemp in userList!!) {
                            if (userTemp.goodsTemp == null) continue
                            for (goodsTemp in userTemp.goodsTemp!!) {
                                if (goodsTemp.isOnSale && !goodsTemp.isChecked) {
                                    all = false
                                }
                            }
                        }
                        if (selectAllBoxProvider != null && selectAllBoxProvider!!.isChecked != all) {
                            selectAllBoxProvider!!.isChecked = all
                        }
                        val tk = AppHelper.checkLogin(requireContext())
                        MilanLogger.debug("user change :" + changeCount + ",id :" + tk)
                        if (changeCount < 0) {
                            ApiExecutor.execute(ShopApi.unselectCartStore(tk, cart_id, null), this@CartFragment)
                        } else if (changeCount > 0) {
                            ApiExecutor.execute(ShopApi.selectCartStore(tk, cart_id, null), this@CartFragment)
                        }
                    }
                }
            )
            cell.setEdit(editMode)
            cells.add(cell)
        }
        return cells
    }

    /**
     * Entering edit mode shows delete, relabels settle and hides the notice and total. Leaving it
     * starts a reload that zeroes checkedCount first, so the settle label shows 0 until the
     * response arrives. Either way, every CarCell is told the new mode and the list is redrawn.
     */
    fun toggleEditMode() {
        if (!editMode) {
            editMode = true
            deleteButtonProvider?.setVisibility(View.VISIBLE)
            deleteButtonProvider?.setText("移出购物车")
            settleButtonProvider?.setText("移入收藏夹")
            hintTextProvider?.setVisibility(View.GONE)
            totalTextProvider?.setVisibility(View.GONE)
        } else {
            editMode = false
            loadCart()
            deleteButtonProvider?.setVisibility(View.GONE)
            settleButtonProvider?.setText("结算(" + checkedCount + ")")
            hintTextProvider?.setVisibility(View.VISIBLE)
            totalTextProvider?.setVisibility(View.VISIBLE)
        }
        var i = 0
        // adapter must already exist, which holds once onViewCreated has run.
        val S: Int = adapter!!.size
        while (i < S) {
            val cell = adapter?.get(i)
            if (cell is CarCell) {
                cell.setEdit(editMode)
            }
            i++
        }
        adapter?.notifyDataSetChanged()
    }

    fun reloadIfAttached() {
        // With no view binding there is nothing to load into, so the reload is skipped.
        if (binding == null) {
            return
        }
        loadCart()
    }

    fun initData() {}
}
