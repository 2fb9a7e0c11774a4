/*
 * Shows a bottom-anchored dialog for writing a comment or a reply, optionally with one picked
 * image, and submits it. Tapping reply runs submitComment. It checks the text, then either calls
 * publishComment directly or first uploads the image and passes the returned url along.
 * publishComment sends the filtered text with ids taken from comment and replyComment, and on
 * success posts a CommentRequest on RxBus. imagePath is the state shared by the pick, preview,
 * delete and submit handlers. The loading dialog appears only on the upload path, and the upload
 * and publish callbacks close it. Every dismiss clears the text and the reply target.
 */
package com.a3733.pccloud.widget.dialog

import android.annotation.SuppressLint
import com.a3733.gamebox.bean.BeanPoints
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import app.settings.UserManager
import app.comment.CommentRequest
import api.UploadApi
import api.ResponseCallback
import api.CloudApi

import launcher.PushAdLauncher

import com.blankj.utilcode.util.KeyboardUtils

import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.bean.ex.JBeanImageUpload
import com.a3733.gamebox.databinding.DialogCommentNewBinding
import com.a3733.gamebox.magic.GalleryMagic
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView

import cn.melsavio.libraries.photoviewer.PhotoItem

import image.ImageLoader

import java.io.File
import java.util.concurrent.TimeUnit

import bus.RxBus

import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import app.util2.AppInfo
import app.util2.FileUtils

@SuppressLint("CheckResult")
class PcCommentNewDialog(
        val mActivity: Activity,
        val classId: Int,
        val comment: BeanComment?,
        val game: BeanGame?,
        var replyComment: BeanComment?) : Dialog(mActivity, R.style.DialogStyleBottom) {

    /**
     * Assigned in initView, which runs first in init; all click handlers read it.
     */
    lateinit var binding: DialogCommentNewBinding
    /**
     * Local path of the picked image; null or empty means no image, and while it is set the select
     * button refuses a second pick.
     */
    var imagePath: String? = null

    constructor(mActivity: Activity, classId: Int, comment: BeanComment?, replyComment: BeanComment?)
            : this(mActivity, classId, comment, null, replyComment)

    init {
        // initView must precede initData, which subscribes to views inside binding.
        initView()
        initData()
    }

    override fun dismiss() {
        // Dialog.cancel also ends here, so closing by touching outside resets the text, hint and
        // replyComment too.
        clearInput()
        super.dismiss()
    }

    fun initData() {
        RxView.clicks(binding.tvReply).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                submitComment()
            }
        RxView.clicks(binding.ivSelectImage).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Picking needs a logged-in user; otherwise the login screen opens and the gallery
                // is not shown.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(mActivity)
                    return@subscribe
                }
                if (!imagePath.isNullOrEmpty()) {
                    ToastUtils2.show(mActivity, "仅限上传1张图片噢 ~")
                    return@subscribe
                }
                KeyboardUtils.hideSoftInput(binding.etReply)
                pickImage()
            }
        RxView.clicks(binding.ivImage).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                previewImage()
            }
        RxView.clicks(binding.ivDelete).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Hiding rlImage and clearing the path lets the select button pick again.
                imagePath = null
                binding.rlImage.visibility = View.GONE
            }
    }

    private fun submitComment() {
        val str = binding.etReply.text.toString()
        // isEmpty checks only the length, so text made of spaces passes, and an image without text
        // is rejected.
        if (str.isEmpty()) {
            ToastUtils2.show(mActivity, mActivity.getString(R.string.please_enter_comments))
            return
        }
        KeyboardUtils.hideSoftInput(binding.etReply)
        // Without an image the comment is published directly, without a loading dialog.
        if (imagePath.isNullOrEmpty()) {
            publishComment()
            return
        }
        // Upload the picked image first, then publish with its url
        LoadingDialogUtil.show(mActivity)
        // The loading dialog shown above is dismissed in this onError and on the null-url
        // branch.
        UploadApi.getInstance().uploadImage("comment", File(imagePath!!), mActivity, object : ResponseCallback<JBeanImageUpload?>() {
            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
            }

            override fun onSuccess(data: JBeanImageUpload?) {
                // A null at either level of data.data.url takes the failure branch.
                val url = data?.data?.url
                if (url != null) {
                    // Adding url to an empty list gives a one-element list; the loading dialog
                    // stays up until publishComment's callback closes it.
                    publishComment(ArrayList<String>() + url)
                } else {
                    LoadingDialogUtil.dismiss()
                    ToastUtils2.show(mActivity, "图片上传失败")
                }
            }
        })
    }

    private fun publishComment(ops: List<String>? = null) {
        // The text goes through PushAdLauncher.filterText, and its result is what gets submitted.
        binding.etReply.text.toString().let {
            PushAdLauncher.filterText(it)
        }.let { replyText ->
            val isFromGameDetailPage = comment?.game != null && AppInfo.isPackageInstalled(mActivity, comment?.game?.packageName)
            CloudApi.getInstance().submitComment(
                classId.toString(),
                0,
                comment?.sourceId,
                comment?.commentId,
                replyComment?.commentId,
                replyText,
                ops,
                false,
                isFromGameDetailPage,
                mActivity,
                object : ResponseCallback<JBeanBase>() {
                    // Set by showGoldCoinsDialog, which also closes the loading dialog, so
                    // onSuccess only needs to dismiss in that case.
                    private var pointsGranted = false

                    override fun onError(code: Int, errMsg: String) {
                        LoadingDialogUtil.dismiss()
                    }

                    override fun onSuccess(bean: JBeanBase) {
                        ToastUtils2.show(mActivity, bean.msg)
                        KeyboardUtils.hideSoftInput(binding.etReply)
                        // The dismiss override calls clearInput as well, so the input is reset on
                        // both branches.
                        if (pointsGranted) dismiss() else {
                            LoadingDialogUtil.dismiss()
                            clearInput()
                            dismiss()
                        }
                        // The refresh event is posted whether or not points were granted.
                        RxBus.getDefault().post(CommentRequest(comment?.sourceId, comment?.commentId, 1))
                    }

                    override fun showGoldCoinsDialog(activity: Activity, points: List<BeanPoints>) {
                        pointsGranted = true
                        LoadingDialogUtil.dismiss()
                    }
                })
        }
    }

    private fun clearInput() {
        // Dropping replyComment makes later submissions go to comment without a reply target.
        replyComment = null
        binding.etReply.clearFocus()
        binding.etReply.hint = mActivity.getString(R.string.reply_comment)
        binding.etReply.setText("")
        KeyboardUtils.hideSoftInput(binding.etReply)
    }

    private fun setReplyHint(comment: BeanComment?) {
        // The hint names the user of the target comment.
        binding.etReply.hint =
            String.format(mActivity.getString(R.string.reply_a), comment?.user?.nickname)
        binding.etReply.requestFocus()
        KeyboardUtils.showSoftInput(binding.etReply)
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(mActivity)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_comment_new, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val window = getWindow()
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow()?.setDimAmount(0f)
        window?.attributes = lp
        // The reply target is replyComment if present, otherwise the top-level comment.
        setReplyHint(replyComment ?: comment)
    }

    private fun pickImage() {
        try {
            // The cast throws if mActivity is not an AppCompatActivity; the catch below turns that
            // into a toast.
            GalleryMagic.openGallery2(mActivity as AppCompatActivity, object : GalleryMagic.GalleryCallback {
                override fun onError(msg: String?) {
                    ToastUtils2.show(mActivity, msg)
                }

                override fun success(path: String?) {
                    // Files over 5 MB are rejected and imagePath keeps its previous value.
                    if (FileUtils.exceedsSizeMb(path, 5)) {
                        ToastUtils2.show(mActivity, "图片大小限制5M以内\n请重新上传")
                        return
                    }

                    // A null path is ignored, leaving the preview hidden.
                    if (path != null) {
                        imagePath = path
                        ImageLoader.showRoundedFile(mActivity, File(path), binding.ivImage, 4f, 0)
                        binding.rlImage.visibility = View.VISIBLE
                    }
                }
            })
        } catch (e: Exception) {
            ToastUtils2.show(mActivity, "出错了")
        }
    }

    private fun previewImage() {
        // The viewer gets a one-item list opened at index 0, showing the local file path as its
        // image.
        val data: ArrayList<PhotoItem> = ArrayList()
        val photoItem = PhotoItem()
        photoItem.imgUrl = imagePath
        data.add(photoItem)
        ImageViewerNewActivity.start(mActivity, null, null, data, 0, true)
    }

    companion object {

        /**
         * The game is passed as given and may differ from comment's own game.
         */
        fun create(mActivity: Activity, classId: Int, comment: BeanComment?, game:BeanGame?, replyComment: BeanComment?)
        = PcCommentNewDialog(mActivity, classId, comment,game, replyComment)

        /**
         * Takes the game from the comment itself, so it is null when the comment has none.
         */
        fun createForComment(mActivity: Activity, classId: Int, comment: BeanComment?, replyComment: BeanComment?)
                = PcCommentNewDialog(mActivity, classId, comment, comment?.game, replyComment)
    }
}
