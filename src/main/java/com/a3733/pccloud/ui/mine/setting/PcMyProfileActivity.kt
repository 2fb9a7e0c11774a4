/*
 * Shows the signed-in user's avatar, username and nickname, and lets the user change the avatar or
 * the nickname. bindUser fills the views and caches username and avatarUrl from UserManager's
 * current user, and the click handlers read those cached fields. Every edit dialog reports back
 * through onDismiss, which refetches the user, or closes the screen if the user has logged out,
 * and then rebinds. A picked image goes through uploadAvatar, then saveAvatar, then
 * UserManager.updateAvatar and bindUser; the loading dialog opens before the upload and closes on
 * each success or error branch.
 */
package com.a3733.pccloud.ui.mine.setting

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import api.CloudApi
import api.ErrorCallback
import api.UploadApi
import app.settings.UserManager
import app.util2.ClipboardUtil
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.JBeanUser
import com.a3733.gamebox.bean.ex.JBeanImageUpload
import com.a3733.gamebox.databinding.ActivityUserMyProfileBinding
import com.a3733.gamebox.magic.GalleryMagic
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity
import com.a3733.gamebox.widget.dialog.SetAvatarDialog
import com.a3733.gamebox.widget.dialog.SetNicknameDialog
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.io.File
import java.util.concurrent.TimeUnit

class PcMyProfileActivity : BaseVBActivity<ActivityUserMyProfileBinding>(), DialogInterface.OnDismissListener {
    /**
     * Set by bindUser, so the text copied is the same as the text shown in itemUsername.
     */
    private var username: String? = null
    /**
     * Set by bindUser; while it is null or empty, tapping the avatar opens no viewer.
     */
    private var avatarUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_user_my_profile

    override fun initData2() {}

    override fun init() {
        // The views are filled before the listeners are attached, so the handlers see the cached
        // username and avatar.
        bindUser()
        initListener()
    }

    private fun initListener() {
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap cannot
        // open two dialogs or two viewers.
        RxView.clicks(binding.itemAvatar)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { this.handleAvatarClick(it) }

        RxView.clicks(binding.ivAvatar)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { this.previewAvatar(it) }

        RxView.clicks(binding.itemUsername)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { this.copyUsername(it) }

        RxView.clicks(binding.itemNickname)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { this.handleNicknameClick(it) }
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        setTitleText(getString(R.string.personal_data))
    }

    private fun handleAvatarClick(o: Any?) {
        // While an avatar change is under review, only a toast is shown and no dialog opens.
        if (UserManager.getInstance().getCurrentUser().avatarReview) {
            ToastUtils2.show(mActivity, getString(R.string.avatar_review_in_progress))
            return
        }
        showEditDialog(3)
    }

    private fun previewAvatar(o: Any?) {
        if (!isEmptyText(avatarUrl)) {
            ImageViewerNewActivity.start(mActivity, binding.ivAvatar, avatarUrl)
        }
    }

    private fun copyUsername(o: Any?) {
        if (!TextUtils.isEmpty(username)) {
            ClipboardUtil.copyText(mActivity, username)
            ToastUtils2.show(mActivity, getString(R.string.user_name_copied))
        }
    }

    private fun handleNicknameClick(o: Any?) {
        showEditDialog(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        GalleryMagic.onActivityResult(mActivity, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs after any edit dialog closes. A dialog may have logged the user out, so in that case
     * the screen finishes; otherwise the user is refetched so the edited values show up.
     */
    private fun reloadOrExit() {
        if (!UserManager.getInstance().isLoggedIn()) {
            finish()
            return
        }
        fetchUser()
    }

    /**
     * Every dialog built by showEditDialog registers this listener, so closing either dialog
     * triggers a reload.
     */
    override fun onDismiss(di: DialogInterface?) {
        reloadOrExit()
    }

    /**
     * The photo taken is uploaded from its returned path; an error message is shown as a toast.
     */
    fun openCamera() {
        GalleryMagic.openCamera2(mActivity, object : GalleryMagic.GalleryCallback {
            override fun success(path: String) {
                uploadAvatar(File(path))
            }

            override fun onError(msg: String) {
                ToastUtils2.show(mActivity, msg)
            }
        })
    }

    /**
     * Same flow as openCamera, but the image comes from the gallery.
     */
    fun openGallerySingle() {
        GalleryMagic.openGallery2(mActivity, object : GalleryMagic.GalleryCallback {
            override fun success(path: String) {
                uploadAvatar(File(path))
            }

            override fun onError(msg: String) {
                ToastUtils2.show(mActivity, msg)
            }
        })
    }

    /**
     * With no argument it rereads UserManager, so calling it after updateAvatar shows the new
     * value. A null user closes the screen.
     */
    private fun bindUser(user: BeanUser? = UserManager.getInstance().getCurrentUser()) {
        if (user == null) {
            finish()
            return
        }

        avatarUrl = user.getAvatar()
        ImageLoader.showSquareSmall(mActivity, user.getAvatar(), binding.ivAvatar)
        username = user.getUsername()
        binding.itemUsername.setRightText(username)
        binding.itemNickname.setRightText(user.getNickname())
    }

    // 3 opens the avatar dialog, 0 the nickname dialog
    private fun showEditDialog(type: Int) {
        // Any type other than 3 or 0 gives null, and then no dialog is shown.
        val dialog: Dialog? = when (type) {
            3 -> {
                SetAvatarDialog(mActivity)
            }

            0 -> {
                SetNicknameDialog(mActivity)
            }

            else -> null
        }

        if (dialog != null) {
            dialog.setOnDismissListener(this@PcMyProfileActivity)
            dialog.show()
        }
    }

    private fun uploadAvatar(file: File?) {
        // A null or missing file returns before the loading dialog opens, so no dialog is left on
        // screen.
        if (file == null || !file.exists()) {
            return
        }

        LoadingDialogUtil.show(mActivity)
        // On success the loading dialog stays open; saveAvatar closes it once the second request
        // finishes.
        UploadApi.getInstance().uploadImage("avatar", file, mActivity, object : ErrorCallback<JBeanImageUpload>() {
            override fun onSuccess(jBeanImageUpload: JBeanImageUpload?) {
                // data.object from the upload response is sent on as the new avatar, and null is
                // passed if any part of that chain is missing.
                saveAvatar(jBeanImageUpload?.data?.`object`)
            }

            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
            }
        })
    }

    private fun saveAvatar(avatarUrl: String?) {
        CloudApi.getInstance().changeAvatar(avatarUrl, mActivity, object : ErrorCallback<JBeanUser>() {
            override fun onSuccess(jBeanUser: JBeanUser?) {
                LoadingDialogUtil.dismiss()
                // The avatar stored in UserManager is updated first, because bindUser reads the
                // current user from there.
                UserManager.getInstance().updateAvatar(jBeanUser?.data?.avatar)
                bindUser()
            }

            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
            }
        })
    }

    private fun fetchUser() {
        UserManager.getInstance().refreshUser(mActivity, true) { user -> this.onProfileLoaded(user) }
    }

    /**
     * The callback's user argument is not used; bindUser reads the current user from UserManager
     * instead.
     */
    private fun onProfileLoaded(user: BeanUser?) {
        bindUser()
    }
}
