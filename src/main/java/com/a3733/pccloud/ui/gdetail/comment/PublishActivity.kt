/*
 * Hosts a rich-text editor for publishing a game comment, strategy or question, either new or
 * editing an existing comment, with a draft fallback. initData reads the intent extras. init sets
 * up the type selector, the tag chips, the editor toolbar and a keyboard watcher that moves the
 * bottom toolbar, then fills the form from the server comment or from a saved draft. Publishing
 * and draft saving both convert the editor content to HTML through an asynchronous getHtml
 * callback before calling CloudApi. PublishTypeHelp keeps exactly one type view selected, and its
 * selected type string is sent with both submit and draft requests.
 */
package com.a3733.pccloud.ui.gdetail.comment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import api.CloudApi
import api.ResponseCallback
import app.helper.KeyboardHeightWatcher
import app.settings.UserManager
import app.style.BoldStyle
import app.style.ImageSpanTouchHandler
import app.style.ItalicStyleHandler
import app.style.UnderlineStyleHandler
import app.util2.DensityUtil
import com.blankj.utilcode.util.KeyboardUtils
import app.util2.AppLogger
import app.util2.AppUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanUpDrafts
import com.a3733.gamebox.bean.JBeanClickCommentData
import com.a3733.gamebox.bean.JBeanComment
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.ActivityPublishBinding
import com.a3733.gamebox.magic.GalleryMagic
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class PublishActivity : BaseVBActivity<ActivityPublishBinding>() {
    /**
     * Gap between the bottom bar and the root's bottom edge, measured once after layout and
     * subtracted from the keyboard height. Example: root height 2000 and bar bottom 1900 give 100,
     * so an 800px keyboard passes 700 to setTranslationY.
     */
    private var keyboardHeight = 0
    var game: BeanGame? = null
    var item: BeanComment? = null
    private var type: JBeanClickCommentData? = null
    var backPressedDialog: CommonDialog? = null

    /**
     * Assigned in initPublishTypes; fillComment, submit, saveDraft and onDestroy all read it, so
     * it must be set before any of them run.
     */
    lateinit var publishTypeHelp: PublishTypeHelp

    override fun getLayoutId() = R.layout.activity_publish

    override fun isHelperEnabled() = false

    override fun initData() {
        // The casts are to nullable types, so a missing extra gives null instead of throwing.
        game = intent.getSerializableExtra("game") as BeanGame?
        item = intent.getSerializableExtra("item") as BeanComment?
        type = intent.getSerializableExtra("type") as JBeanClickCommentData?
    }

    override fun init() {
        initPublishTypes()
        initTagView()
        initEditorTools()
        initListener()
        // Posted so the bar's position is read after the first layout pass, when bottom and height
        // are real values.
        binding.llBottom.post { measureBottomBar() }
        KeyboardHeightWatcher(
            mActivity,
            object : KeyboardHeightWatcher.KeyboardListener {

                override fun onKeyboardShown(height: Int) {
                    // The formatting bar appears only when the editor has focus, not while the
                    // title field is being typed.
                    if (binding.editor.hasFocus()) {
                        binding.llBottom.visibility = View.VISIBLE
                    }
                    AppUtils.setTranslationY(binding.llBottom, (height - keyboardHeight).toFloat())
                }

                override fun onKeyboardHidden(height: Int) {
                    binding.llBottom.visibility = View.GONE
                    // When the keyboard closes, the offset returns to a fixed 5dp.
                    AppUtils.setTranslationY(binding.llBottom, DensityUtil.dpToPx(5f).toFloat())
                }
            })

        // An existing comment is re-fetched for editing; otherwise any saved draft for this game
        // is restored.
        if (item != null) {
            loadComment()
        } else {
            loadDrafts()
        }
    }

    fun initListener() {
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length over 20, e.g. 7 typed characters give "7/20".
                binding.tvTitleLimit.text = (s?.length).toString() + "/20"
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // doesn't send two submits.
        RxView.clicks(binding.tvPublish)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { v: Any? -> onPublishClick(v) }
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitleText("发布")
        initStatusBar()
        setToolbarLineViewVisibility(View.GONE)
    }

    fun measureBottomBar() {
        // After reading the gap, the bar stays hidden until the keyboard opens with the editor
        // focused.
        keyboardHeight = binding.root.height - binding.llBottom.bottom
        binding.llBottom.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go to GalleryMagic before the base class handles them.
        GalleryMagic.onActivityResult(mActivity, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Leaving with a non-empty title or body asks whether to keep the edit; an empty form
        // closes at once.
        if (binding.editor.length() > 0
            || binding.etTitle.length() > 0
        ) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the reused dialog here keeps it from outliving the activity window.
        if (backPressedDialog != null) {
            backPressedDialog!!.dismiss()
        }
        publishTypeHelp.clear()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
    }

    val editorText: String
        get() = binding.editor.text.toString()

    fun initEditorTools() { // 加粗、倾斜、下划线
        // Each toolbar icon is bound to its own style handler on the editor through the chained
        // bindView calls.
        binding.editor.bindView(binding.ivImage, ImageSpanTouchHandler(binding.editor))
            .bindView(binding.ivBold, BoldStyle())
            .bindView(binding.ivItalic, ItalicStyleHandler())
            .bindView(binding.ivUnderline, UnderlineStyleHandler())
        binding.editor.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            onEditorFocusChanged(
                v,
                hasFocus
            )
        }
    }

    fun onEditorFocusChanged(v: View, hasFocus: Boolean) {
        // Both conditions are required, so focusing the editor while the keyboard is hidden keeps
        // the bar hidden.
        binding.llBottom.visibility =
            if (hasFocus && KeyboardUtils.isSoftInputVisible(this)) View.VISIBLE else View.GONE
    }

    fun initTagView() {
        val tags = type?.data
        binding.publishTagView.setPublishTags(
            tags
        ) { tag: String -> insertTag(tag) }
    }

    fun insertTag(tag: String) {
        // Each tag starts on its own line: editor text "abc" becomes "abc\n" + tag + "：". The
        // cursor then moves to the end and the keyboard opens.
        if (!TextUtils.isEmpty(editorText) && editorText.last() != '\n') {
            binding.editor.text?.append("\n")
        }
        binding.editor.text?.append(tag + "：")
        binding.editor.setSelection(editorText.length)
        KeyboardUtils.showSoftInput(binding.editor)
    }

    fun initPublishTypes() {
        publishTypeHelp =
            PublishTypeHelp({ t: PublishTypeHelp.PublishType ->
                t.hint?.let {
                    showTip(
                        it
                    )
                }
                binding.publishTagView.visibility =
                    if ("0" == t.type && !binding.publishTagView.isNoneData) View.VISIBLE else View.GONE
            })
                .add(
                    PublishTypeHelp.PublishType(
                        binding.tvComment,
                        "0",
                        "你觉得这款游戏符合你的期待吗，有什么值得体验的吗？快来说说你的想法吧~(满100字，表达清晰，更容易获得曝光哦)",
                        true
                    )
                )
                .add(
                    PublishTypeHelp.PublishType(
                        binding.tvStrategy,
                        "1",
                        "分享你的独家攻略，帮助更多玩家通关（20字~5000字以内）", false
                    )
                )
                .add(
                    PublishTypeHelp.PublishType(
                        binding.tvAskQuestion,
                        "2",
                        "游戏难题、遇到卡关，快来提问，立刻获得通关技巧 ~", false
                    )
                )
    }

    fun loadComment() {
        LoadingDialogUtil.show(this)
        // Null when no game was passed; the request then goes out without a game id.
        val gameId = if (game == null) null else game!!.id
        // On success the server copy replaces item, so a later submit sends that returned object.
        CloudApi.getInstance().requestCommentReplies(
            "103",
            gameId,
            item?.commentId,
            1,
            "1",
            this,
            object : ResponseCallback<JBeanComment?>() {
                override fun onSuccess(bean: JBeanComment?) {
                    LoadingDialogUtil.dismiss()
                    val data = bean?.data
                    if (data != null) {
                        item = data
                        fillComment(item)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    LoadingDialogUtil.dismiss()
                }
            })
    }

    fun loadDrafts() {
        LoadingDialogUtil.show(this)
        val gameId = if (game == null) null else game!!.id
        CloudApi.getInstance().requestCommentDraft(
            this,
            103,
            gameId,
            object : ResponseCallback<BeanUpDrafts?>() {
                override fun onSuccess(bean: BeanUpDrafts?) {
                    LoadingDialogUtil.dismiss()
                    // When there is no draft, info is null and fillComment leaves the form empty.
                    fillComment(bean?.data?.info)
                }

                override fun onError(code: Int, msg: String?) {
                    LoadingDialogUtil.dismiss()
                }

                override fun shouldShowError(): Boolean {
                    // Returns false so this callback doesn't ask for an error to be shown when no
                    // draft loads.
                    return false
                }
            })
    }

    fun fillComment(item: BeanComment?) {
        if (item != null) {
            binding.etTitle.setText(item.title)
            binding.editor.fromHtml(item.htmlContent)
            // Performs a click on the matching type view, so the hint and tag visibility follow
            // the restored type.
            publishTypeHelp.selectType(item.contentType)
        }
    }

    fun onPublishClick(o: Any?) {
        submit()
    }

    fun submit() {
        // The rules run in order: 0 shows "请输入内容", 15 or 5001 shows the range message, and 20 to
        // 5000 continues.
        val len = binding.editor.textLength
        if (len == 0) {
            ToastUtils2.show(mActivity, "请输入内容")
            return
        }
        if (len < 20 || len > 5000) {
            ToastUtils2.show(mActivity, "请输入20字~5000字以内")
            return
        }
        // 填充数据，弹窗进度条
        LoadingDialogUtil.show(this)
        // Conversion is asynchronous. The loading dialog shown above is dismissed in submitComment
        // only when conversion fails.
        binding.editor.getHtml { html, success, msg ->
            submitComment(
                html,
                success,
                msg
            )
        }
    }

    fun submitComment(html: String, success: Boolean, msg: String?) {
        Log.e("EditTextHtml===html", html)
        if (success) {
            val title = binding.etTitle.text
                .toString()
            // Passing item distinguishes editing from a new post. The type is the selected view's
            // type string, or null if none is selected.
            CloudApi.getInstance().submitGameComment(
                this,
                game,
                item,
                title,
                html,
                publishTypeHelp.type,
                binding.durationCb.isChecked,
                PublishCallback(this, html, title)
            )
        } else {
            LoadingDialogUtil.dismiss()
            ToastUtils2.show(mActivity, msg)
        }
    }

    /**
     * Same pattern as submitComment, but for the draft request. On success the dialog and result
     * handling are left to PublishFinishCallback.
     */
    fun onDraftHtml(html: String, success: Boolean, msg: String?) {
        if (success) {
            AppLogger.d(
                "save draft:",
                "html=$html"
            )
            val title = binding.etTitle.text.toString()
            CloudApi.getInstance().saveCommentDraft(
                this,
                "103",
                if (game == null) null else game!!.id,
                title,
                html,
                publishTypeHelp.type,
                PublishFinishCallback(this)
            )
        } else {
            LoadingDialogUtil.dismiss()
            ToastUtils2.show(mActivity, msg)
        }
    }

    fun saveDraft() {
        LoadingDialogUtil.show(this, false)
        binding.editor.getHtml { html, success, msg ->
            onDraftHtml(
                html,
                success,
                msg
            )
        }
    }

    fun showTip(hint: String) {
        // 修改hint
        val start = hint + "\n\n"
        val content = "小提示：为了帮助其他用户更快找到有价值的内容，我们可能会对评论类型进行优化归类，感谢您成为社区的重要一员！"
        val hintText = start + content

        val ss = SpannableString(hintText)
        val color7 = Color.parseColor("#BEC2C5")
        // Colour ranges, with h as the hint length: [0,h) is #BEC2C5. [h, h+6) is red and covers
        // the two newlines plus the four-character "小提示：". The rest is #999999.
        ss.setSpan(ForegroundColorSpan(color7), 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color1 = Color.parseColor("#FFF44040")
        ss.setSpan(
            ForegroundColorSpan(color1),
            hint.length,
            start.length + "小提示：".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val color9 = Color.parseColor("#FF999999")
        ss.setSpan(
            ForegroundColorSpan(color9), start.length + "小提示：".length, hintText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Everything after the hint is set to 12 density-independent pixels; the true flag makes
        // the size dip.
        ss.setSpan(
            AbsoluteSizeSpan(12, true),
            hint.length,
            hintText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.editor.setHint(ss)
    }

    fun showExitDialog() {
        // The dialog is built once and reused on later back presses.
        if (backPressedDialog == null) {
            backPressedDialog = CommonDialog(this, true)
            backPressedDialog!!.setTitle("是否保留此次编辑？")
            backPressedDialog!!.setMsg("最多保留7天，保留编辑后，保留\n期间内进入时将恢复编辑。")
            backPressedDialog!!.showCloseIcon(true)
            // "不保留" closes without saving. "保留" starts an asynchronous draft save and does not
            // close here.
            backPressedDialog!!.setCancelBtn("不保留") { v: View? -> finish() }
            backPressedDialog!!.setPositiveBtn("保留") { v: View? -> saveDraft() }
        }
        backPressedDialog!!.show()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Hands the title and content back to the calling screen with RESULT_OK, then closes.
     */
    fun publishResult(title: String?, content: String?) {
        val intent = Intent()
        intent.putExtra("title", title)
        intent.putExtra("content", content)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Behaves like a radio group over views: clicking one type clears the previous selection, then
     * reports the new one to listener.
     */
    class PublishTypeHelp(
        var listener: ((PublishType) -> Unit)? = null
    ) {
        /**
         * Set to null by clear(); after that, type returns null, getSelectedText returns "" and
         * selectType does nothing.
         */
        internal var publishTypes: MutableList<PublishType?>? = ArrayList()

        fun add(t: PublishType?): PublishTypeHelp {
            // Clicking a type first clears the previously selected one
            t?.clickListener = {
                val selected = publishTypes?.firstOrNull { it?.viewRef?.get()?.isSelected == true }
                selected?.viewRef?.get()?.isSelected = false
            }
            t?.selectListener = { listener?.invoke(it) }
            publishTypes?.add(t)
            // The default type is selected through performClick, so its hint and tag rules apply
            // just as for a user tap.
            if (t != null && t.isSelected) {
                t.viewRef.get()?.performClick()
            }
            return this
        }

        fun clear() {
            publishTypes?.clear()
            publishTypes = null
        }

        val type: String?
            get() {
                // Returns the type of the first view whose selected flag is set, or null if there
                // is none.
                for (t in publishTypes ?: return null) {
                    if (t?.viewRef?.get()?.isSelected == true) return t?.type
                }
                return null
            }

        fun getSelectedText(): String? {
            for (t in publishTypes ?: return "") {
                val view = t?.viewRef?.get()
                // A selected view that isn't a TextView yields "".
                if (view?.isSelected == true) return if (view is TextView) view.text?.toString() else ""
            }
            return ""
        }

        /**
         * Clicks the first type whose string matches. An unknown or null type that matches nothing
         * selects nothing.
         */
        fun selectType(itemType: String?) {
            for (t in publishTypes ?: return) {
                if (t?.type == itemType) {
                    t?.viewRef?.get()?.performClick()
                    break
                }
            }
        }

        class PublishType(
            view: View, type: String?, hint: String?,
            isSelected: Boolean = false
        ) {
            var selectListener: ((PublishType) -> Unit)? = null
            var clickListener: (() -> Unit)? = null

            /**
             * Held weakly, so every lookup through get() has to handle null once the view is gone.
             */
            var viewRef: WeakReference<View>
            var type: String? = type
            var hint: String? = null
            var isSelected = false

            init {
                this.hint = hint
                this.isSelected = isSelected
                viewRef = WeakReference(view)
                // Each click clears the old selection, marks this view, then notifies the helper.
                // Taps within one second of the last are ignored.
                RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe { v: Any? ->
                        clickListener?.invoke()
                        view.isSelected = true
                        selectListener?.invoke(this)
                    }
            }
        }
    }

    companion object {
        fun start(
            activity: Activity, game: BeanGame?, item: BeanComment?,
            type: JBeanClickCommentData?
        ) {
            // A logged-out user is sent to the login screen and the editor is not opened.
            if (!UserManager.getInstance().isLoggedIn) {
                LoginActivity.startForResult(activity)
                return
            }
            val intent = Intent(activity, PublishActivity::class.java)
            intent.putExtra("game", game)
            intent.putExtra("item", item)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }
}
