/*
 * Drives a cloud-game search screen with three parts: suggestions fetched as the user types, shown
 * in a quick-result panel; explicit searches that save the keyword to a persisted history list and
 * show a result fragment in a container; and a "guess you like" grid loaded one server page at a
 * time. Typed searches, history tags and guess-like taps all end in doSearch. doSearch hides the
 * quick panel and bumps quickSearchGen, so any suggestion reply still in flight is dropped.
 * ignoreTextChange lets a code-driven setText skip one suggestion request. quickSearchLoading
 * allows only one suggestion request at a time, and a reply that finds newer box text starts a
 * follow-up request.
 */
package com.a3733.pccloud.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import api.CloudApi
import api.ErrorCallback
import callback.ConfirmCallback
import cn.melsavio.libraries.widget.TagGroup
import com.a3733.cwbgamebox.bean.BeaSearchGuessLike
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog
import com.a3733.gamebox.bean.JBeanGameList
import com.a3733.gamebox.databinding.ActivityPcCloudSearchBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.util.jk.MyTextWatcher
import com.a3733.pccloud.adapter.PcGameListAdapter
import com.a3733.pccloud.adapter.PcSearchGuessLikeAdapter
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import common.CollectionUtils
import app.util2.DensityUtil
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import app.helper.ActionNavigator
import helper.ChannelConfig
import app.helper.ListUtils
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.settings.IndexConfig
import app.settings.PrefsManager
import app.util2.ActivityUtils
import app.util2.AppUtils
import app.util2.FastClickUtil
import util.TouchUtils
import app.util2.ToastUtils2

/**
 * The fields below are shared between click listeners, the text watcher and network callbacks, so
 * each callback reads whatever state the last event left.
 */
@SuppressLint("CheckResult", "UseCompatLoadingForDrawables", "SetTextI18n")
class PcCloudSearchActivity : BaseVBActivity<ActivityPcCloudSearchBinding>() {
    // 代码设置输入框文字时为 true，跳过一次联想搜索
    var ignoreTextChange = false

    /**
     * Assigned only in showSearchResult when the keyword differs from lastKeyword, so it is
     * uninitialised until the first search.
     */
    lateinit var resultFragment: ZhSearchResultFragment

    companion object {
        /**
         * Starts the screen with a bare intent; it reads no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, PcCloudSearchActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Incremented before every guess-like request, so the first request asks for page 1 and each
     * refresh asks for the next page.
     */
    var guessPage = 0
    var guessLikeAdapter: PcSearchGuessLikeAdapter? = null
    /**
     * Filled from IndexConfig only when loadGuessLike(true) succeeds; until then the web view and
     * result fragment receive null.
     */
    var applyGameUrl: String? = null

    /**
     * Guards loadQuickSearch so keystrokes made during a request do not start parallel requests.
     */
    var quickSearchLoading = false
    /**
     * Generation counter: loadQuickSearch captures it, doSearch increments it, and a reply whose
     * captured value no longer matches is discarded.
     */
    var quickSearchGen = 0
    var quickResultAdapter: PcGameListAdapter? = null
    /**
     * Set after each search so showSearchResult can keep the existing fragment when the same
     * non-empty keyword is searched again.
     */
    var lastKeyword: String = ""

    /**
     * Becomes false once a non-empty guess page arrives, which makes further loadGuessLike calls
     * no-ops until the refresh button sets it back to true.
     */
    var canLoadGuess = true
    val guessItems = ArrayList<BeaSearchGuessLike.Item>()

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_cloud_search
    }

    override fun initData2() {

    }

    /**
     * Called once from onCreate, after quickResultAdapter exists, so the text watcher can clear
     * the adapter.
     */
    fun initListener() {
        RxView.clicks(binding.ivBack)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                onBackPressed()
            }

        RxView.clicks(binding.inSearchClose)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Clearing the text also runs the text watcher, which updates the close button and
                // quick panel for the empty keyword.
                binding.resultContainer.visibility = View.GONE
                binding.mEditText.setText("")
            }

        RxView.clicks(binding.btnSearch)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // An empty k makes doSearch read the box, and toast=true warns instead of
                // searching when the box is empty.
                doSearch(true, "")
            }
        binding.mEditText.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString().trim()
                if (TextUtils.isEmpty(keyword)) {
                    // The close button's visibility follows whether the trimmed text is empty.
                    binding.inSearchClose.visibility = View.GONE
                } else {
                    binding.inSearchClose.visibility = View.VISIBLE
                }
                if (isEmptyText(keyword)) {
                    quickResultAdapter?.items = null
                    binding.layoutQuickSearch.visibility = View.GONE
                } else {
                    // The flag is cleared only on this branch, so it suppresses exactly one
                    // non-empty text change.
                    if (ignoreTextChange) { // 忽略这次事件，清除标志位
                        ignoreTextChange = false
                    } else {
                        loadQuickSearch(keyword)
                    }
                }
            }
        })
        // A hardware Enter arrives as IME_NULL with a KeyEvent; IME_NULL without an event carries
        // no key and is ignored.
        binding.mEditText.setOnEditorActionListener { v, actionId, event ->
            if (event == null && actionId == EditorInfo.IME_NULL) {
                return@setOnEditorActionListener false
            }
            if (FastClickUtil.isFastClick()) {
                return@setOnEditorActionListener false
            }
            when (actionId) {
                EditorInfo.IME_NULL -> {
                    if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        doSearch(true, "")
                    }
                }

                EditorInfo.IME_ACTION_SEARCH -> {
                    doSearch(true, "")
                }

                else -> {
                    return@setOnEditorActionListener false
                }
            }
            // Every path returns false, so the keyboard also performs its default action after the
            // search starts.
            return@setOnEditorActionListener false
        }
        RxView.clicks(binding.tvApplyGame)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // When requireLogin returns false, the apply page is not opened.
                if (!ActionNavigator.requireLogin(mActivity, true)) {
                    return@subscribe
                }
                WebViewActivity.startNoToolBar(mActivity, applyGameUrl)
            }
        RxView.clicks(binding.btnClearHistoryRecord)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Writes an empty list before refreshHistory, so the refresh also finds nothing
                // and keeps the history block hidden.
                showClearHistoryDialog {
                    PrefsManager.getInstance().setPcCloudHistoryList(ArrayList())
                    binding.layoutHistoryRecord.visibility = View.GONE
                    refreshHistory()
                }
            }
        binding.llGuessLikeRefresh.setOnClickListener { v: View? ->
            ChannelConfig.getInstance().rotate(binding.ivRotate, 300)
            // Re-arming the flag lets the next call fetch guessPage + 1 instead of being ignored.
            canLoadGuess = true
            loadGuessLike(false)
        }
    }

    /**
     * The first back press closes an open result panel and clears the box; only a second press
     * leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.resultContainer.visibility == View.VISIBLE) {
            binding.resultContainer.visibility = View.GONE
            binding.mEditText.setText("")
        } else {
            super.onBackPressed()
        }
    }

    override fun allowsSlideBack(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityUtils.setStatusBarDarkMode(mActivity, true)
        AppUtils.setPaddingTop(
            binding.titleLayout, DensityUtil.getStatusBarHeight(
                resources
            )
        )

        binding.tvApplyGame.text =
            Html.fromHtml("找不到游戏？<font color=#2879F1>申请新游</font>")

        // The adapter must be set before initListener, because the watcher may clear its items.
        quickResultAdapter = PcGameListAdapter(this)
        binding.rvQuickResult.adapter = quickResultAdapter

        initListener()
        refreshHistory()
        // Passing true makes the first successful reply also decide whether the apply-new-game
        // link is shown.
        loadGuessLike(true)

        // Shows the keyboard after 500 ms; focusSearchInput checks that the activity is still
        // valid because it may have finished during the delay.
        binding.mEditText.postDelayed({
            focusSearchInput()
        }, 500)
    }

    fun focusSearchInput() {
        if (!ActivityUtils.isActivityInvalid(mActivity)) {
            KeyboardUtils.showSoftInput(binding.mEditText)
        }
    }

    /**
     * Rebuilds the tag adapter from the persisted list on each call, so the tags always match what
     * is stored.
     */
    fun refreshHistory() {
        val historyList: MutableList<String> = PrefsManager.getInstance().getPcCloudHistoryList()
        if (ListUtils.isNullOrEmpty(historyList)) {
            binding.layoutHistoryRecord.visibility = View.GONE
        } else {
            binding.layoutHistoryRecord.visibility = View.VISIBLE
            binding.historyTagGroup.setTagAdapter(HistoryTagAdapter(historyList, this))
        }
    }

    /**
     * The cancel button is relabelled and only dismisses the dialog; onConfirm is handed to the
     * confirm action.
     */
    fun showClearHistoryDialog(onConfirm: ConfirmCallback) {
        NewCommonDialog.create(mActivity, "温馨提示", "请确认删除全部历史记录",
            { newCommonDialog, textView ->
                textView.text = mActivity.getString(R.string.cancel)
                RxView.clicks(textView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        newCommonDialog.dismiss()
                    }
            }, ConfirmDismissAction(onConfirm))?.show()
    }

    /**
     * Example: with k="" and "abc" in the box, the keyword becomes "abc". With toast=false and an
     * empty keyword, it still goes on: history skips the empty string and showSearchResult builds
     * a fresh fragment.
     */
    fun doSearch(toast: Boolean, k: String) {
        binding.layoutQuickSearch.visibility = View.GONE
        // Incrementing here makes any pending suggestion reply see a stale generation and hide its
        // panel.
        quickSearchGen++
        var keyword = k
        if (TextUtils.isEmpty(keyword)) {
            keyword = binding.mEditText.text.toString()
        }
        if (TextUtils.isEmpty(keyword)) {
            keyword = ""
        }
        if (toast && TextUtils.isEmpty(keyword)) {
            ToastUtils2.show(
                mActivity,
                mActivity.resources.getString(R.string.toast_search_empty)
            )
            return
        }
        TouchUtils.hideKeyboard(mActivity, binding.mEditText)
        saveSearchHistory(keyword)
        refreshHistory()
        showSearchResult(keyword)
        // Updated after showSearchResult, so that method compares against the previous keyword.
        lastKeyword = keyword
    }

    /**
     * Example: [a,b,c] with d becomes [d,a,b,c]; with c, positions 0 and 2 swap, giving [c,b,a].
     * The stored list has no size limit here; HistoryTagAdapter shows at most ten tags.
     */
    fun saveSearchHistory(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        var historyList: MutableList<String?> = PrefsManager.getInstance().getPcCloudHistoryList()
        if (ListUtils.isNullOrEmpty(historyList)) {
            historyList = ArrayList()
            historyList.add(keyword)
        } else {
            // 有重复的记录放到最新
            if (!historyList.contains(keyword)) {
                historyList.add(0, keyword)
            } else {
                val index = historyList.indexOf(keyword)
                Collections.swap(historyList, 0, index)
            }
        }
        PrefsManager.getInstance().setPcCloudHistoryList(historyList)
    }

    /**
     * Each tag searches its own text when tapped, throttled to one tap per second.
     */
    fun createHistoryTagView(tag: String): View {
        val view = View.inflate(mActivity, R.layout.item_tag_pc_search_hist, null)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        tvName.text = tag // 显示的名称
        RxView.clicks(view)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Set before setText so the text watcher skips the suggestion request that this
                // programmatic change would trigger.
                ignoreTextChange = true
                binding.mEditText.setText(tag)
                binding.mEditText.setSelection(tag.length)
                doSearch(false, tag)
            }
        return view
    }

    /**
     * Repeating the last non-empty keyword only reshows the container, so the old fragment and its
     * state stay; any other keyword replaces the fragment.
     */
    fun showSearchResult(keyword: String) {
        val isContain = !TextUtils.isEmpty(lastKeyword) && !TextUtils.isEmpty(keyword)
                && lastKeyword == keyword
        if (isContain) { // 包含
            binding.resultContainer.visibility = View.VISIBLE
        } else { // 全新的，清除掉以前的搜索结果
            binding.resultContainer.visibility = View.VISIBLE
            resultFragment = ZhSearchResultFragment()
            // The keyword and URL are set before replace, so the fragment already has them when it
            // is attached.
            resultFragment.keyword = keyword
            resultFragment.applyNewGameUrl = applyGameUrl
            FragmentUtils.replace(supportFragmentManager, resultFragment, R.id.resultContainer)
        }
    }

    /**
     * If the reply has no guess items, canLoadGuess stays true and guessItems is left as it was,
     * so the next call requests the following page. On error, guessPage stays incremented.
     */
    fun loadGuessLike(refreshApply: Boolean) {
        if (!canLoadGuess) {
            return
        }
        guessPage++
        CloudApi.getInstance().requestGuessLike(mActivity, guessPage,
            object : ErrorCallback<BeaSearchGuessLike>() {
                override fun onError(code: Int, msg: String) {
                    ChannelConfig.getInstance().dismissLoading()
                }

                override fun onSuccess(bean: BeaSearchGuessLike?) {
                    if (!ListUtils.isNullOrEmpty(bean?.data?.guess)) {
                        canLoadGuess = false
                        guessItems.clear()
                        bean?.data?.guess?.let { guessItems.addAll(it) }
                        refreshGuessLike()
                        ChannelConfig.getInstance().dismissLoading()
                    }
                    if (refreshApply) {
                        applyGameUrl = IndexConfig.getInstance().getApplyNewGame()
                        if (TextUtils.isEmpty(applyGameUrl)) {
                            binding.tvApplyGame.visibility = View.GONE
                        } else {
                            binding.tvApplyGame.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    fun refreshGuessLike() {
        // The grid is hidden whenever custom recommendation is off, even if items were loaded.
        if (!PrefsManager.getInstance().isCustomRecommend()) {
            binding.layoutHot.visibility = View.GONE
            return
        }

        if (CollectionUtils.isEmpty(guessItems)) {
            binding.layoutHot.visibility = View.GONE
            return
        }
        binding.layoutHot.visibility = View.VISIBLE
        initGuessLikeRecycler()
        guessLikeAdapter?.addItems(guessItems, true)
    }

    /**
     * Builds the adapter, decoration and two-column grid only on the first call; later calls reuse
     * them, so the item decoration is added only once.
     */
    fun initGuessLikeRecycler() {
        if (guessLikeAdapter == null) {
            guessLikeAdapter = PcSearchGuessLikeAdapter(mActivity)
            guessLikeAdapter!!.onItemClick = setOnItemClick@{ view, item ->
                when (item.type) {
                    1 -> {
                        PcCloudGameDetailActivity.start(mActivity, item.id)
                    }

                    402 -> {
                        WebViewActivity.startNoToolBar(mActivity, item.web_url)
                    }

                    else -> {
                        ignoreTextChange = true
                        binding.mEditText.setText(item.title)
                        binding.mEditText.setSelection(item.title.length)
                        doSearch(false, item.title)
                        return@setOnItemClick
                    }
                }
                // Detail and web taps do not go through doSearch, so their titles are saved to
                // history here.
                saveSearchHistory(item.title)
                refreshHistory()
            }
            guessLikeAdapter?.setEnableFooter(false)
            binding.guessLikeRecycleView.addItemDecoration(
                RecycleViewItemDecoration(
                    DensityUtil.dpToPx(10f),
                    DensityUtil.dpToPx(20f),
                    false
                )
            )
            binding.guessLikeRecycleView.setLayoutManager(
                GridLayoutManager(mActivity, 2)
            )
            binding.guessLikeRecycleView.adapter = guessLikeAdapter
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each finger-down, hides the keyboard when TouchUtils.shouldHideKeyboard returns true
        // for the focused view.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && TouchUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Shows the newest history entries first, capped at ten: a 15-entry list yields tags for
     * positions 0 to 9.
     */
    class HistoryTagAdapter(
        private val historyList: MutableList<String>,
        private val activity: PcCloudSearchActivity
    ) : TagGroup.TagAdapter<String>() {
        override fun getCount(): Int {
            return if (historyList.size > 10) {
                10
            } else {
                historyList.size
            }
        }

        override fun getView(tag: String?, position: Int): View {
            return activity.createHistoryTagView(historyList[position])
        }
    }

    /**
     * Example: a request starts with gen 3 captured; the user presses search, so quickSearchGen
     * becomes 4; the reply sees 3≠4 and hides the panel.
     */
    fun loadQuickSearch(keyword: String) {
        if (quickSearchLoading) {
            return
        }
        quickSearchLoading = true
        val gen = quickSearchGen
        binding.layoutQuickSearch.visibility = View.VISIBLE
        binding.emptyLayout.startLoading(true)
        CloudApi.getInstance().requestSearchSuggest(
            mActivity,
            keyword,
            object : ErrorCallback<JBeanGameList>() {
                // A failed request frees the guard and hides the panel without retrying.
                override fun onError(code: Int, msg: String) {
                    // Skips all view work once the activity is finishing.
                    if (isFinishing) return
                    binding.emptyLayout.onOk()
                    quickSearchLoading = false
                    binding.layoutQuickSearch.visibility = View.GONE
                }

                @SuppressLint("CheckResult")
                override fun onSuccess(list: JBeanGameList?) {
                    if (isFinishing) {
                        return
                    }
                    binding.emptyLayout.onOk()
                    quickSearchLoading = false
                    // The box may have been cleared or a search run while the request ran; the
                    // stale result is discarded instead of reopening the panel.
                    if (gen != quickSearchGen || isEmptyText(getTextTrimmed(binding.mEditText))) {
                        binding.layoutQuickSearch.visibility = View.GONE
                        return
                    }
                    binding.layoutQuickSearch.visibility = View.VISIBLE
                    if (quickResultAdapter != null) {
                        quickResultAdapter!!.setItems(list?.data?.gameList)
                    }
                    binding.rvQuickResult.scrollToPosition(0)
                    // Keystrokes made during the request were skipped by the guard. Example: the
                    // request was for "ab" and the box now holds "abc", so the "ab" results are
                    // shown and a request for "abc" follows.
                    val s = getTextTrimmed(binding.mEditText)
                    if (!isEmptyText(s)) {
                        if (keyword != s) {
                            loadQuickSearch(s)
                        }
                    }
                }
            })
    }
}
