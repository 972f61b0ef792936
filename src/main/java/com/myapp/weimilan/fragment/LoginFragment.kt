/*
 * Runs a store-join form that collects text fields, a person or enterprise store type, and up to
 * three photos, then hands a JoinInfo to a PhotoUploadPresenter. Tapping a photo slot opens a
 * bottom popup whose buttons pass that slot's view id to the presenter for the camera or the
 * gallery. onImageSelected then shows the chosen image with Glide and stores its path as a view
 * tag under R.id.img, and getSelectedImages reads those tags back as files. setPresenter must run
 * first, because every presenter call is null-safe and is silently skipped while no presenter is
 * set.
 */
package com.myapp.weimilan.fragment

import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.myapp.weimilan.R
import com.myapp.weimilan.base.SimpleViewBindingFragment
import com.myapp.weimilan.bean.JoinInfo
import com.myapp.weimilan.binding.FragmentJoinBinding
import com.myapp.weimilan.callback.PhotoUploadPresenter
import com.myapp.weimilan.contract.PhotoView
import com.myapp.weimilan.AppHelper
import java.io.File
import java.util.ArrayList

class LoginFragment: SimpleViewBindingFragment<FragmentJoinBinding>(), PhotoView {
    companion object JoinFragmentFactory{
        /**
         * Returns a fragment with an empty arguments Bundle.
         */
        fun newInstance(): LoginFragment{
            val args = Bundle()
            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until setPresenter is called, so photo and submit actions do nothing before then.
     */
    private var presenter: PhotoUploadPresenter? = null
    /**
     * Holds the popup while it is showing and is cleared in onPopupDismissed; showPhotoPopup opens
     * nothing while it is non-null.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Each lazy view is resolved from binding once and then cached, so a null read before the
     * binding exists stays null for the fragment's lifetime.
     */
    val typeGroup: RadioGroup? by lazy {
        binding?.radioStoreType
    }

    val personRadio: RadioButton? by lazy {
        binding?.radioStoreTypePerson
    }

    val enterpriseRadio: RadioButton? by lazy {
        binding?.radioStoreTypeEnterprise
    }

    val nationImage: ImageView? by lazy {
        binding?.imgJoinUploadNation
    }

    val certImage: ImageView? by lazy {
        binding?.imgJoinUploadCert
    }

    val headImage: ImageView? by lazy {
        binding?.imgJoinUploadHead
    }

    val usernameEdit: EditText? by lazy {
        binding?.etUsername
    }

    val phoneEdit: EditText? by lazy {
        binding?.etPhone
    }

    val storeNameEdit: EditText? by lazy {
        binding?.etStoreName
    }

    val addressEdit: EditText? by lazy {
        binding?.etAddress
    }

    val emailEdit: EditText? by lazy {
        binding?.etEmail
    }

    val sellForEdit: EditText? by lazy {
        binding?.etSellFor
    }

    /**
     * Dismissing first triggers onPopupDismissed, and the slot's view id travels on to the
     * presenter.
     */
    private fun onTakePhotoClick(id: Int, v: View?) {
        popupWindow?.dismiss()
        presenter?.takePhoto(id, this)
    }

    private fun onPickPhotoClick(id: Int, v: View?) {
        popupWindow?.dismiss()
        presenter?.pickPhotos(id)
    }

    private fun onCancelPhotoClick(v: View?) {
        popupWindow?.dismiss()
    }

    /**
     * Restores full opacity, clears FLAG_DIM_BEHIND on the host window and resets popupWindow so
     * another popup can open.
     */
    private fun onPopupDismissed() {
        val attrs = hostActivity!!.window.attributes
        attrs.alpha = 1.0f
        hostActivity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        hostActivity!!.window.attributes = attrs
        this.popupWindow = null
    }

    /**
     * The three photo slots share one popup, and the clicked view's id tells it which slot the
     * photo belongs to.
     */
    private fun onHeadImageClick(v: View?){
        showPhotoPopup(v!!)
    }

    private fun onNationImageClick(v: View?){
        showPhotoPopup(v!!)
    }

    private fun onCertImageClick(v: View?){
        showPhotoPopup(v!!)
    }

    private fun onPersonChecked(compoundButton: CompoundButton, checked: Boolean){
        onStoreTypeChanged(compoundButton, checked)
    }

    private fun onEnterpriseChecked(compoundButton: CompoundButton, checked: Boolean){
        onStoreTypeChanged(compoundButton, checked)
    }

    /**
     * Only checked events act, so a switch is handled once, by the newly checked button. For
     * example, tapping enterprise fires person unchecked, which is ignored, and then enterprise
     * checked, which shows the cert slot.
     */
    fun onStoreTypeChanged(compoundButton: CompoundButton, checked: Boolean){
        when(compoundButton.id) {
            R.id.radio_store_type_person -> {
                if (checked)
                    certImage!!.visibility =  View.GONE
            }
            R.id.radio_store_type_enterprise -> {
                if (checked)
                    certImage!!.visibility = View.VISIBLE
            }
        }
    }

    override fun showToast(msg: String, length: Int) {
        Toast.makeText(context, msg, length).show()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // This runs before the listeners are attached, so it fires no change event and the cert
        // slot keeps its layout visibility.
        personRadio?.isChecked = true

        binding?.imgJoinUploadHead?.run {
            setOnClickListener { v: View? -> onHeadImageClick(v) }
        }

        binding?.imgJoinUploadNation?.let {
            it.setOnClickListener { v: View? -> onNationImageClick(v) }
        }

        binding?.imgJoinUploadCert?.let {
            it.setOnClickListener { v: View? -> onCertImageClick(v) }
        }

        binding?.radioStoreTypePerson?.let {
            it.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->  onPersonChecked(compoundButton, b) }
        }

        binding?.radioStoreTypeEnterprise?.let {
            it.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->  onEnterpriseChecked(compoundButton, b) }
        }
    }

    override fun initArguments(bundle: Bundle) {

    }

    /**
     * imageId is the slot id that showPhotoPopup captured. The path tag is what getSelectedImages
     * reads later, and ids matching no slot are ignored.
     */
    override fun onImageSelected(imageId: Int, imagePath: String) {
        val message = "id :$imageId, imagePath = $imagePath"
        val uri = Uri.fromFile(File(imagePath))

        when(imageId){
            R.id.img_join_upload_cert -> {
                certImage?.let {
                    Glide.with(this).load(imagePath).into(it)
                }
                certImage!!.setTag(R.id.img, imagePath)
            }
            R.id.img_join_upload_head -> {
                headImage?.let {
                    Glide.with(this).load(imagePath).into(it)
                }
                headImage!!.setTag(R.id.img, imagePath)
            }
            R.id.img_join_upload_nation -> {
                nationImage?.let {
                    Glide.with(this).load(imagePath).into(it)
                }
                nationImage!!.setTag(R.id.img, imagePath)
            }
        }

    }

    /**
     * -99 closes the host without setting a result, while any other code is set as the activity
     * result before finishing.
     */
    override fun finishWithResult(code: Int) {
        if (code == -99){
            hostActivity!!.finish()
            return
        }else{
            hostActivity!!.setResult(code)
            hostActivity!!.finish()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentJoinBinding {
        return FragmentJoinBinding.inflate(inflater, container, false)
    }

    override fun setPresenter(presenter: PhotoUploadPresenter) {
        this.presenter = presenter
    }

    /**
     * Returns "person" only when the person button is checked. Any other state, including a null
     * group or no selection, yields "enterprise".
     */
    override fun getType(): String {
        return if(typeGroup?.let { it.checkedRadioButtonId == R.id.radio_store_type_person } == true) "person" else "enterprise"
    }

    /**
     * Head and nation photos are required: if either tag is missing, the list comes back empty.
     * Each path is added only if its file exists, in the order head, nation, cert. For example,
     * with head and nation set but no cert, at most two files are returned.
     */
    override fun getSelectedImages(): MutableList<File> {
        val result = ArrayList<File>()

        val headTag = headImage!!.getTag(R.id.img)?.toString()
        val nationTag = nationImage!!.getTag(R.id.img)?.toString()
        if (headImage!!.getTag(R.id.img) == null || nationImage!!.getTag(R.id.img) == null){
            return result
        }
        val head = headImage!!.getTag(R.id.img) as String
        val nation = nationImage!!.getTag(R.id.img) as String
        val headFile = File(head)
        if (headFile.exists()){
            result.add(headFile)
        }
        val nationFile = File(nation)
        if (nationFile.exists()){
            result.add(nationFile)
        }

        // The cert photo is optional and is checked only after both required photos have passed.
        if (certImage!!.getTag(R.id.img) == null){
            return result
        }
        val cert = certImage!!.getTag(R.id.img) as String
        val certFile = File(cert)
        if (certFile.exists()){
            result.add(certFile)
        }
        return result
    }

    fun submitJoinInfo() {
        val info = JoinInfo()
        info.address = addressEdit?.text.toString()
        info.email = emailEdit?.text.toString()
        info.member_id = AppHelper.checkLogin(context)
        info.phone = phoneEdit?.text.toString()
        info.store_name = storeNameEdit?.text.toString()

        // Maps getType to the numeric type: 1 for person and 2 for enterprise.
        info.type_id = if (getType() == "person") 1 else 2
        info.username = usernameEdit?.text.toString()
        info.sell_for = sellForEdit?.text.toString()

        presenter?.submit(info)
    }

    /**
     * Camera and gallery results come back through the fragment, so they are forwarded to the
     * presenter to resolve the chosen photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onPhotoResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the save action would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save, menu)
    }

    /**
     * Home closes the host and save submits the form. Both then fall through to super, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                hostActivity!!.finish()
            }
            R.id.action_save -> {
                submitJoinInfo()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns early while a popup is already open, so repeated taps cannot stack popups. The popup
     * spans the full width at the bottom of the host's decor view.
     */
    fun showPhotoPopup(v1: View){
        val imageId = v1.id

        if (popupWindow != null){
            return
        }

        val contentView = LayoutInflater.from(context).inflate(R.layout.popu_photo, null)
        val takePhoto = contentView.findViewById<View>(R.id.picture_selector_take_photo_btn)
        // Each action captures imageId, so the presenter is told which slot to fill.
        takePhoto.setOnClickListener { v: View? -> onTakePhotoClick(imageId, v) }
        val pickPhoto = contentView.findViewById<View>(R.id.picture_selector_pick_picture_btn)
        pickPhoto.setOnClickListener { v: View? -> onPickPhotoClick(imageId, v) }
        val cancelBtn = contentView.findViewById<View>(R.id.picture_selector_cancel_btn)
        cancelBtn.setOnClickListener { v: View? -> onCancelPhotoClick(v) }

        popupWindow = PopupWindow(contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.isFocusable = true
        popupWindow?.setBackgroundDrawable(PaintDrawable())
        // Every dismissal path, whether a button or another dismiss, ends in onPopupDismissed,
        // which is what re-enables showPhotoPopup.
        popupWindow?.setOnDismissListener { onPopupDismissed() }

        popupWindow?.showAtLocation(hostActivity!!.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
