/*
 * Drives the main screen's 剧场 tab with UiDriver taps, and waits on TestServer until what each test
 * expects shows up. Tests also reach into the fragments directly to read list contents, paging
 * state and the selected page. Most tests start with theater(), which launches MainActivity, waits
 * for sign-in, switches to the tab and waits for a known featured title. After that, page() and
 * titles() read the category fragment's adapter rather than the screen. Time moves on through
 * ui.pass, so delayed loads, dialogs and animations can finish, and close() ends each test's
 * screens.
 */
package com.brivalio.v.show.theater

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.brivalio.v.show.ServerTest
import com.brivalio.v.show.TestServer
import com.brivalio.v.show.UiDriver
import com.brivalio.v.show.adapter.DPDramaVideoAdapter
import com.brivalio.v.show.ui.activity.MainActivity
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaClassifyVideoFragment
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaDetailFragment
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaVideoFragment
import com.brivalio.v.show.ui.fragment.csjdrama.search.CsjClassifyDramaListFragment
import com.brivalio.v.show.ui.fragment.csjdrama.search.CsjDramaSearchEmptyFragment
import com.brivalio.v.show.ui.fragment.csjdrama.search.CsjDramaSearchFragment
import com.brivalio.v.show.ui.fragment.holder.StartFlowViewModel
import com.brivalio.v.show.ui.view.JLWithdrawLevelView
import com.bytedance.sdk.dp.DPSdk
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.statistics.ReportConfig
import com.garrilix.statistics.Statistics
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.UserManager

/** The 剧场 tab: categories, paging, history, search, the start flow and the experience tips, against the drama SDK and server stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class TheaterTest : ServerTest() {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver.
     */
    private val ui = UiDriver()

    /** A test's screens end with it, so that the app's top activity is the next test's own. */
    @After
    fun close() = ui.close()

    /**
     * The key is either a visible text or a view id name, as the tests below use it. The UI is
     * settled on each polling round. An IllegalStateException from until is rethrown as an
     * AssertionError carrying the whole screen text, so a failure shows what was on screen
     * instead.
     */
    private fun await(key: String) = try {
        TestServer.until { ui.settle(); ui.find(key) != null }
    } catch (e: IllegalStateException) {
        throw AssertionError("no '$key' on screen:\n${ui.screenText()}")
    }

    /**
     * Sign-in is awaited before the 剧场 tap. The method returns only once 霓虹下的约定 is on screen, so
     * callers can read the featured page straight away.
     */
    private fun theater(): MainActivity {
        val activity = ui.launch(MainActivity::class.java)
        TestServer.until { UserManager.getInstance().isLogin() }
        ui.tap("剧场")
        await("霓虹下的约定")
        return activity
    }

    /**
     * Finds the single theater fragment and, among its child pages, the one whose classifyId
     * argument matches. A null category means the featured page, whose id is 精选. The call to
     * single fails the test if no page, or more than one page, matches.
     */
    private fun page(activity: MainActivity, category: String?): CsjDramaClassifyVideoFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<CsjDramaVideoFragment>().single().childFragmentManager.fragments
            .filterIsInstance<CsjDramaClassifyVideoFragment>().single { it.requireArguments().getString("classifyId") == (category ?: "精选") }

    /**
     * Reads titles from the adapter's data rather than from visible rows, so rows scrolled out of
     * view still count. A row without a drama gives a null entry.
     */
    private fun titles(page: CsjDramaClassifyVideoFragment) =
        (page.requireView().findViewById<RecyclerView>(com.brivalio.v.show.R.id.recycler_view).adapter as DPDramaVideoAdapter).data.map { it.drama?.title }

    @Test
    fun categoriesShowTheirOwnDramasAndPagingStopsAtTheLastPage() {
        val activity = theater()
        listOf("精选", "都市", "古装", "甜宠", "逆袭").forEach { assertNotNull(it, ui.find(it)) }
        val all = page(activity, null)
        val refresh = all.requireView().findViewById<SmartRefreshLayout>(com.brivalio.v.show.R.id.refresh_layout)
        // Paging traced: after 2 s the first load holds 10 dramas, and the second load brings the
        // total to 20. The third load, 1.5 s later, adds nothing and marks the end of the list, so
        // the fourth autoLoadMore is refused and the count stays at 20.
        ui.pass(2000)
        assertEquals(10, titles(all).size)
        assertTrue(refresh.autoLoadMore())
        TestServer.until { ui.settle(); titles(all).size == 20 }
        ui.pass(1500)
        assertTrue(refresh.autoLoadMore())
        ui.pass(1500)
        assertEquals(20, titles(all).size)
        assertFalse(refresh.autoLoadMore())

        // Each category holds its own list: 古装 has exactly these five dramas, in the server's
        // order.
        ui.tap("古装")
        val ancient = page(activity, "古装")
        assertEquals(listOf("长安小吏", "锦绣医女", "青衫剑客传", "宫墙深深", "将军府的厨娘"), titles(ancient))
    }

    @Test
    fun theHomeTabsLatestDramasOpensTheTheaterOnTheCategoryItNames() {
        val activity = ui.launch(MainActivity::class.java)
        await("都市")
        ui.tap("最新短剧")
        val theater = activity.supportFragmentManager.fragments.filterIsInstance<CsjDramaVideoFragment>().single()
        // Index 1 of the main pager is the theater tab. The theater's inner pager index is looked
        // up in dramaFenleiList, and the category found there must be named 都市.
        assertEquals(1, activity.findViewById<ViewPager2>(com.brivalio.v.show.R.id.mainViewPager).currentItem)
        assertEquals("都市", theater.dramaFenleiList[theater.requireView().findViewById<ViewPager>(com.brivalio.v.show.R.id.view_pager).currentItem].name)
    }

    @Test
    fun aTappedDramaOpensThePlayerAndComesBackInTheHistory() {
        theater()
        // The history section is absent until a drama has been played and the player has been
        // left.
        assertNull(ui.find("观看历史"))
        ui.tap("霓虹下的约定")
        // The player opens in a separate BaseReplaceFragmentActivity that hosts
        // CsjDramaDetailFragment. The label shows episode 1 of a finished 30-episode drama.
        TestServer.until { ui.settle(); ui.activity is BaseReplaceFragmentActivity }
        await("第1集 | 共30集 已完结")
        assertTrue((ui.activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.any { it is CsjDramaDetailFragment })
        ui.pass(1000)
        ui.back()
        // Returning from the player brings up the history section and its list; 更多 then leads to a
        // screen that lists the watched drama again.
        await("观看历史")
        assertNotNull(ui.find("history_recycler_view"))
        ui.tap("更多")
        await("霓虹下的约定")
    }

    @Test
    fun searchListsMatchesIgnoresEmptyShowsCategoriesForNoneAndKeepsItsHistory() {
        theater()
        ui.tap("搜索短剧")
        await("et_search")
        // Searching with an empty box runs no search and records no history tag.
        ui.tap("搜索")
        assertNull(ui.find("tv_tag"))
        ui.type("et_search", "总裁")
        ui.pass(600)
        ui.tap("搜索")
        // A match lists the drama and keeps the keyword as a tv_tag history entry.
        await("合租室友是总裁")
        assertEquals("总裁", (ui.find("tv_tag") as TextView).text.toString())
        ui.type("et_search", "火星")
        ui.pass(600)
        ui.tap("搜索")
        // A keyword with no match shows the empty page, which offers categories such as 古装
        // instead.
        await("没有找到相关短剧")
        assertNotNull(ui.find("古装"))

        // Leaving and reopening the search shows both keywords in the history. Tapping 清空 removes
        // every tag.
        ui.back()
        ui.pass(600)
        ui.tap("搜索短剧")
        await("火星")
        assertNotNull(ui.find("总裁"))
        ui.pass(600)
        ui.tap("清空")
        assertNull(ui.find("tv_tag"))
    }

    /** The empty search's featured list refreshes in place and pages on, with or without featured ids; its categories show once however often they come. */
    @Test
    fun emptySearchsFeaturedListRefreshesAndPagesAndItsCategoriesShowOnce() {
        theater()
        // Each call runs a no-match search from the theater tab and returns the empty page nested
        // inside the search fragment.
        fun emptySearch(): CsjDramaSearchEmptyFragment {
            ui.tap("搜索短剧")
            await("et_search")
            ui.type("et_search", "火星")
            ui.pass(600)
            ui.tap("搜索")
            await("没有找到相关短剧")
            val search = (ui.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CsjDramaSearchFragment>().single()
            return search.childFragmentManager.fragments.filterIsInstance<CsjDramaSearchEmptyFragment>().single()
        }
        // The featured list is the child page whose isRecommend argument is true.
        fun featured(empty: CsjDramaSearchEmptyFragment) = empty.childFragmentManager.fragments
            .filterIsInstance<CsjClassifyDramaListFragment>().single { it.requireArguments().getBoolean("isRecommend") }
        fun titles(empty: CsjDramaSearchEmptyFragment) = featured(empty).adapter.data.map { it.title }
        fun refresh(empty: CsjDramaSearchEmptyFragment) =
            featured(empty).requireView().findViewById<SmartRefreshLayout>(com.brivalio.v.show.R.id.refresh_layout)

        var empty = emptySearch()
        // The first featured load holds four dramas. Two refreshes in a row must replace the list
        // rather than append to it, so the titles never repeat.
        TestServer.until { ui.settle(); titles(empty).size == 4 }
        repeat(2) {
            refresh(empty).autoRefresh()
            ui.pass(2000)
            assertEquals(titles(empty).distinct(), titles(empty))
        }
        // Counts classification requests in the server's request log, so the test can wait for a
        // new one to arrive.
        fun classifications() = TestServer.server.log.count { it.startsWith("/api/getDramaClassify") }
        val asked = classifications()
        // A repeated classification answer must not add tabs: the navigator still counts 5
        // categories afterwards.
        empty.mViewModel.requestSearchClassification()
        TestServer.until { ui.settle(); classifications() > asked }
        ui.settle()
        assertEquals(5, empty.commonNavigator.adapter.count)

        ui.back()
        // Only inside this block, the server answers with an empty id list. The featured list
        // still fills with ten dramas and pages on to twenty.
        TestServer.rerouted("/api/getVideoIds", { _, _ -> mapOf("id_list" to emptyList<Long>()) }) {
            empty = emptySearch()
            TestServer.until { ui.settle(); titles(empty).size == 10 }
            refresh(empty).autoLoadMore()
            TestServer.until { ui.settle(); titles(empty).size == 20 }
        }
    }

    /** The new-user drama is looked up in the drama SDK; before the SDK has started, the start flow hears it failed. */
    @Test
    fun theNewUserDramaFailsWhileTheDramaSdkHasNotStarted() {
        var failed = false
        DPSdk.init(RuntimeEnvironment.getApplication())
        // init alone does not start the SDK, so loadNewUserDrama takes its failure callback. It
        // does so before returning, because failed is checked with no wait.
        StartFlowViewModel().loadNewUserDrama({}, { failed = true })
        assertTrue(failed)
    }

    /** A reward of experience alone flies into the level bar, then the caller hears it ended and the overlay goes. */
    @Test
    fun anExperienceOnlyRewardFliesIntoTheLevelBar() {
        val activity = theater()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The animation adds one overlay to the content view and removes it at the end; counting
        // the children checks both steps.
        val screens = content.childCount
        var done = false
        activity.findViewById<JLWithdrawLevelView>(com.brivalio.v.show.R.id.withlevel_view).startRedPaperAnim(null, "10") { done = true }
        assertEquals(screens + 1, content.childCount)
        // After 3 s the whole animation has run: the callback has been heard and the overlay is
        // gone.
        ui.pass(3000)
        assertTrue(done)
        assertEquals(screens, content.childCount)
    }

    @Test
    fun aNewUserGetsTheLoginDialogOnceThenTheInterstitialAndTheNewUserDrama() {
        theater()
        // A new user first sees the login dialog. Closing it through ivClose shows an interstitial
        // ad, and 3.5 s later the new-user drama 长安小吏 plays at episode 1 of 50.
        await("微信登录")
        ui.tap("ivClose")
        assertNull(ui.find("微信登录"))
        assertTrue(ui.adShown())
        ui.pass(3500)
        await("第1集 | 共50集 已完结")
        assertNotNull(ui.find("长安小吏"))
    }

    @Test
    fun activeTimeGivesTheExperienceToastAndALevelUpItsDialog() {
        Statistics.getInstance().listeners.clear() // earlier tests' theater tabs stay registered
        theater()
        val user = TestServer.server.users[UserManager.getInstance().getToken()]!!
        // With reportingInterval set to 10, waiting 10.5 s of real time lets one report go out,
        // and its answer brings the experience toast.
        Statistics.getInstance().setConfig(ReportConfig().apply { reportingInterval = 10 })
        ui.pass(10500, real = true)
        await("使用时长奖励")
        assertTrue((ui.find("tv_content") as TextView).text.endsWith("经验值"))
        // The server user's exp is raised to 100, so the next report answers with a level-up and
        // the 等级2 dialog follows.
        user.exp = 100
        ui.pass(10500, real = true)
        await("您已升级为等级2")
    }
}
