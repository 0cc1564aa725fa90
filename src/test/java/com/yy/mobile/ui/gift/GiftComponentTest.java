/*
 * Drives the gift panel fragment inside a Robolectric-built live room activity, with fake core
 * services registered per test. setUp and tearDown both call fresh, which swaps in new fakes and
 * clears the static parser, preference and login state the panel reads, so no test sees another's
 * leftovers. Helpers attach the fragment with open, reopen it with show and advance the main
 * looper with idle after every UI action. Each test then acts through views or bus events and
 * checks the fakes' recorded calls, the latest toast and the RxBus and PluginBus events collected
 * in two lists.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.*;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage;
import com.yy.mobile.ui.gift.widget.FastScrollViewPager;
import com.yy.mobile.ui.truelove.TreasureMedal;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.pref.AccountPref;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.flower.FlowerInfo;
import com.yymobile.core.flower.IFlowerCore;
import com.yymobile.core.gift.*;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.bean.NobleTypeBean;
import com.yymobile.core.parentsmode.IParentsModeCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pay.MoneyBalance;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The gift panel as the host adds it to the live room and opens it with showGiftList. */
@RunWith(RobolectricTestRunner.class)
public class GiftComponentTest {
    /**
     * Stays null until open builds the activity; tearDown only tears the activity down when it is
     * set.
     */
    private ActivityController<LiveTemplateActivity> controller;
    private GiftComponent gift;
    /**
     * The fake cores below are the same instances fresh registers, so tests can both preset their
     * fields and read what the panel asked of them.
     */
    private IGiftCore giftCore;
    private IChannelLinkCore link;
    private IFlowerCore flowerCore;
    private IPayCore payCore;
    private IArGiftCore arCore;
    private INNobleCore nobleCore;
    private IParentsModeCore parents;
    private ILiveFilterCore filter;
    private IGiftUICore uiCore;
    private IHiidoStatisticCore hiido;
    private IUserCore userCore;
    private NavigationUtilApi nav;
    private BaseFragmentApi fragmentApi;
    /**
     * Stored into the parser under key "1" by reference, so removing or adding entries here
     * changes what the panel reads on its next config load.
     */
    private final List<GiftConfigParser.PaidGiftConfigItem> paid = new ArrayList<>();
    /**
     * Every object posted on RxBus and PluginBus is appended in order; last() reads the newest one
     * of a given class.
     */
    private final List<Object> rx = new ArrayList<>();
    private final List<Object> plugin = new ArrayList<>();
    private Disposable rxSub;
    private Disposable pluginSub;

    @Before
    public void setUp() {
        // fresh runs before the plugin entry point initializes, so everything from here on sees
        // the new fakes and cleared static state.
        fresh();
        new PluginEntryPoint().initialize();
        // Room id 7 comes back later as the string "7" in the send extend info, the white-list key
        // and the flower channel message.
        link.currentChannelInfo.topSid = 7;
        // Ten paid gifts of types 101 to 110, named g101 to g110 by paid().
        for (int i = 1; i <= 10; i++) {
            paid.add(paid(100 + i));
        }
        GiftConfigParser.getInstance().paidProps.put("1", paid);
        // Both subscriptions exist before the component is created, so events fired while it is
        // added and first shown are recorded too.
        rxSub = RxBus.getDefault().register(Object.class).subscribe(rx::add);
        pluginSub = PluginBus.INSTANCE.get().register(Object.class).subscribe(plugin::add);
        // The fragment is only created here; open attaches it to the activity.
        gift = GiftComponent.newInstance();
    }

    @After
    public void tearDown() {
        // Tests that never call open leave controller null, so there is no activity to pause, stop
        // and destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Disposing ends the recording into this test's lists; the second fresh clears the statics
        // before the next test.
        rxSub.dispose();
        pluginSub.dispose();
        fresh();
    }

    /**
     * Also resets the static flags, the AccountPref store of uid 9 and the parser's free, AR and
     * noble type sets, which tests fill directly.
     */
    private void fresh() {
        ICoreManagerBase.registerCore(IGiftCore.class, giftCore = new IGiftCore());
        ICoreManagerBase.registerCore(IChannelLinkCore.class, link = new IChannelLinkCore());
        ICoreManagerBase.registerCore(IFlowerCore.class, flowerCore = new IFlowerCore());
        ICoreManagerBase.registerCore(IPayCore.class, payCore = new IPayCore());
        ICoreManagerBase.registerCore(IArGiftCore.class, arCore = new IArGiftCore());
        ICoreManagerBase.registerCore(INNobleCore.class, nobleCore = new INNobleCore());
        ICoreManagerBase.registerCore(IParentsModeCore.class, parents = new IParentsModeCore());
        ICoreManagerBase.registerCore(ILiveFilterCore.class, filter = new ILiveFilterCore());
        ICoreManagerBase.registerCore(IGiftUICore.class, uiCore = new IGiftUICore());
        ICoreManagerBase.registerCore(IHiidoStatisticCore.class, hiido = new IHiidoStatisticCore());
        ICoreManagerBase.registerCore(IUserCore.class, userCore = new IUserCore());
        CoreApiManager.getInstance().registerApi(NavigationUtilApi.class, nav = new NavigationUtilApi());
        CoreApiManager.getInstance().registerApi(BaseFragmentApi.class, fragmentApi = new BaseFragmentApi());
        GiftConfigParser p = GiftConfigParser.getInstance();
        p.paidProps.clear();
        p.freeGifts.clear();
        p.arGiftTypes.clear();
        p.nobleGiftTypes.clear();
        LoginUtil.setUid(0);
        LoginUtil.accountName = null;
        Temp.currentBussinessId = null;
        Scene.TEMPLATES.clear();
        CommonPref.instance().values.clear();
        // Uid 9 is the account readyToSend logs in, so that store holds the bag red-dot flag.
        AccountPref.instance(9).values.clear();
        TreasureMedal.trueLoveInfo = null;
        EntIdentity.currentNobleGrowthInfo = null;
        PayComponentDelegation.getInstances().payDialogs = 0;
        GiftComponent.mInputGiftNum = false;
        GiftComponent.HIIDO_CHANNEL_PROPERTY.values.clear();
    }

    private static GiftConfigParser.PaidGiftConfigItem paid(int type) {
        GiftConfigParser.PaidGiftConfigItem item = new GiftConfigParser.PaidGiftConfigItem();
        item.type = type;
        item.name = "g" + type;
        return item;
    }

    /**
     * Generic so the subclasses built by callers, such as prepaid and flower items, come back as
     * their own type; names come out as f plus the type.
     */
    private static <T extends GiftConfigParser.FreeGiftConfigItem> T free(T item, int type, int num) {
        item.type = type;
        item.name = "f" + type;
        item.num = num;
        return item;
    }

    /**
     * The +land qualifier has to be set before the activity is built so landscape resources are
     * used from the start. After commitNow, idle lets queued work run before show opens the panel.
     */
    private void open(boolean land) {
        if (land) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        YYActivityManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        if (land) {
            controller.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.live_room_root, gift).commitNow();
        idle();
        show();
    }

    private void show() {
        // The panel is shown in whatever mode it currently holds, portrait or full screen, so show
        // reopens it after rotation without changing the layout.
        gift.showGiftList(gift.mIsFullScreen);
        idle();
    }

    private void idle() {
        // The main looper runs paused; advancing its clock by 300 ms lets posted and delayed
        // runnables, such as hide and show animations, finish before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return (T) gift.getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Walks each page currently attached to the pager and each cell on it, matching on the type of
     * the GiftConfigItemBase kept in the cell's tag. A gift on a page that isn't attached is
     * reported as missing.
     */
    private TextView cell(int type) {
        ViewGroup pager = view(R.id.vp_gift_views);
        for (int p = 0; p < pager.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(p);
            for (int c = 0; c < page.getChildCount(); c++) {
                if (((GiftConfigItemBase) page.getChildAt(c).getTag()).type == type) {
                    return (TextView) page.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no gift " + type);
    }

    private void pick(int type) {
        cell(type).performClick();
        idle();
    }

    private void send() {
        // Landscape and portrait panels use different send buttons, so the mode flag picks the one
        // that is visible.
        click(gift.mIsFullScreen ? R.id.tv_send_gift_full_screen : R.id.fl_send_gift);
    }

    private void readyToSend() {
        // Logs in as uid 9 and puts uid 55 on the mic, so 55 is the recipient later asserted in
        // sent gifts.
        LoginUtil.setUid(9);
        link.currentMicQueue.add(55L);
    }

    private static String toast() {
        // Returns the text of the newest toast even if it came from an earlier action, so callers
        // check it right after the action they expect to toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T> T last(List<Object> events, Class<T> type) {
        // Scans from the end so the most recent matching event wins; returns null when none was
        // posted.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    private void postFree(GiftConfigParser.FreeGiftConfigItem... items) {
        // The update event carries the items as the new free gift list, which the panel picks up
        // once the looper idles.
        PluginBus.INSTANCE.get().post(new IGiftClient_onFreeGiftConfigUpdate_EventArgs(Arrays.asList(items)));
        idle();
    }

    private void inputAmount(String text) {
        // The number dialog is found as the latest AlertDialog and its custom view is taken to be
        // the EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Clearing toasts first means toast() afterwards reflects only this confirm click.
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void opensWithTheHostsGiftsPagedUnderItsIndicator() {
        // Registers the entertainment scene under the empty key before the room opens.
        Scene.TEMPLATES.put("", Scene.ENTERTAINMENT);
        open(false);
        assertFalse(gift.isHidden());
        // Ten paid gifts are expected to fill two pages; cell 101 shows its configured name.
        assertEquals(2, gift.mGiftItemPagerAdapter.getCount());
        assertEquals("g101", cell(101).getText());
        assertEquals(View.GONE, view(R.id.view_loading).getVisibility());
        assertTrue(uiCore.giftComponentShow);
        assertSame(view(R.id.star_task), uiCore.starTaskLayout);
        assertNotNull(last(rx, IGiftUIListener_onGiftUICreated_EventArgs.class));
        assertNotNull(last(rx, IGiftUIListener_onGiftUIShow_EventArgs.class));
        assertNotNull(last(rx, IGiftUIListener_onGiftUIDataInit_EventArgs.class));
        assertFalse(last(plugin, IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs.class).mShow);
        // The first balance query recorded by the pay fake is expected to carry the list 7, 8 as
        // its second argument.
        assertEquals(Arrays.asList(7, 8), payCore.balanceQueries.get(0)[1]);
        assertEquals(1, giftCore.configQueries);

        LinearLayout dots = view(R.id.ll_indicators);
        // One indicator dot per page; after moving to page 1 only the second dot uses the
        // current-page drawable.
        assertEquals(2, dots.getChildCount());
        ((FastScrollViewPager) view(R.id.vp_gift_views)).setCurrentItem(1);
        assertEquals(R.drawable.ic_gift_page_indicator, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_gift_page_indicator_current, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        // Removing indices 3 to 9 leaves gifts 101 to 103, and the config update event makes the
        // panel reload them into a single page.
        paid.subList(3, 10).clear();
        PluginBus.INSTANCE.get().post(new IGiftClient_onGiftConfigUpdate_EventArgs());
        idle();
        assertEquals(1, gift.mGiftItemPagerAdapter.getCount());
    }

    @Test
    public void buildsForLandscapeWhenTheRoomStartsInLandscape() {
        // Starting in landscape expects the land tab bar with the gift tab checked, the
        // full-screen send bar, no portrait control row or dots, and the pager at the height of
        // one grid row.
        open(true);
        assertFalse(gift.isHidden());
        assertEquals(View.VISIBLE, view(R.id.gift_tab_layout_land).getVisibility());
        assertTrue(((RadioButton) view(R.id.tab_gift_land)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.ll_amount_send_layout_full_screen).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_gift_control).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_indicators).getVisibility());
        assertEquals(gift.getResources().getDimensionPixelSize(R.dimen.gift_grid_item_height),
                view(R.id.vp_gift_views).getLayoutParams().height);
    }

    @Test
    public void closesOnBackBackgroundKickOffAndLogin() {
        open(false);
        // Back is consumed only while the panel is showing; once hidden it returns false so the
        // activity can handle it.
        assertTrue(gift.onBackPressed());
        idle();
        assertTrue(gift.isHidden());
        assertFalse(uiCore.giftComponentShow);
        assertNotNull(last(rx, IGiftUIListener_onGiftUIHide_EventArgs.class));
        // Hiding posts danmu status true, undoing the false sent when the panel opened.
        assertTrue(last(plugin, IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs.class).mShow);
        assertFalse(gift.onBackPressed());

        show();
        click(R.id.view_bg);
        assertTrue(gift.isHidden());

        show();
        RxBus.getDefault().post(new IAuthClient_onKickOff_EventArgs());
        idle();
        assertTrue(gift.isHidden());

        // The login event carries uid 9, the same uid set just before showing, and the panel is
        // expected to close.
        LoginUtil.setUid(9);
        show();
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(9));
        idle();
        assertTrue(gift.isHidden());
    }

    @Test
    public void choosesAGiftAndItsAmountFromTheList() {
        // Index 4 is gift 105, marked big so that picking it later locks the amount.
        paid.get(4).isBig = true;
        open(false);
        pick(103);
        assertEquals(103, last(rx, IGiftUIListener_onGiftUISelected_EventArgs.class).getGiftItem().type);
        assertTrue(cell(103).isSelected());
        click(R.id.fl_amount);
        assertTrue(gift.mAmountListPopupView.isShowing());
        // Row 3 of the amount list sets the amount to 188 and closes the popup.
        gift.mAmountListView.performItemClick(null, 3, 3);
        assertFalse(gift.mAmountListPopupView.isShowing());
        assertEquals("188", ((TextView) view(R.id.btn_amount)).getText());

        pick(105);
        // Picking the big gift disables the amount button and drops the amount back to 1.
        assertFalse(view(R.id.btn_amount).isEnabled());
        assertEquals("1", ((TextView) view(R.id.btn_amount)).getText());
    }

    @Test
    public void theNumberDialogRefusesEmptyZeroAndTooMany() {
        open(false);
        pick(101);
        click(R.id.fl_amount);
        // Row 0 opens the number dialog and hides the panel until a valid number is confirmed.
        gift.mAmountListView.performItemClick(null, 0, 0);
        idle();
        assertTrue(gift.isHidden());
        // Empty text and zero both give the same toast, and the dialog is expected to stay open.
        for (String wrong : new String[]{"", "0"}) {
            inputAmount(wrong);
            assertEquals("请输入赠送数量", toast());
        }
        // 2000 is over the limit named in the toast, 1314, so the dialog stays showing.
        inputAmount("2000");
        assertEquals("一次至多送1314个礼物哦", toast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A valid 5 closes the dialog, brings the panel back and shows 5 as the amount.
        inputAmount("5");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(gift.isHidden());
        assertEquals("5", ((TextView) view(R.id.btn_amount)).getText());
    }

    @Test
    public void sendingChecksLoginNetworkMicGiftAndParentsModeInOrder() {
        open(false);
        // Logged out, sending opens the login dialog and nothing else is checked.
        send();
        assertEquals(1, fragmentApi.loginDialogs.size());

        LoginUtil.setUid(9);
        ConnectivityManager cm = (ConnectivityManager) gift.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the toast mentions the network; the saved NetworkInfo is restored
        // so later steps pass this check.
        shadowOf(cm).setActiveNetworkInfo(null);
        send();
        assertTrue(toast().contains("网络"));
        shadowOf(cm).setActiveNetworkInfo(network);

        send();
        assertEquals("当前麦上无人,请稍候再试", toast());
        // With an empty mic queue a plain room gives one toast; a game template room listed in the
        // white list by id 7 gives the channel-owner variant.
        link.gameTemplate = true;
        filter.gameWhiteListRooms.add("7");
        send();
        assertEquals("当前频道没有ow,请稍候再试", toast());
        link.gameTemplate = false;

        link.currentMicQueue.add(55L);
        send();
        assertEquals("请选择您要赠送的礼物", toast());

        // Only after login, network, a mic target and a picked gift does parents mode apply: it
        // shows a dialog, counts one statistic and sends nothing.
        parents.parentMode = true;
        pick(101);
        send();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, parents.dialogStatistics);
        assertTrue(giftCore.sentGifts.isEmpty());
        assertFalse(gift.isHidden());
    }

    @Test
    public void sendsAPaidGiftToTheTopMicWithItsExtendInfo() {
        readyToSend();
        // aid 55 equals the top mic uid, so both the room and anchor entries are expected in the
        // extend map.
        TreasureMedal.trueLoveInfo = new TreasureMedal.TrueLoveInfo();
        TreasureMedal.trueLoveInfo.aid = 55;
        open(false);
        pick(102);
        send();
        Object[] sent = giftCore.sentGifts.get(0);
        // A sent gift records type, recipient, two amounts of 1 and the extend map; the same map
        // is kept for combo sends.
        assertEquals(Arrays.asList(102, 55L, 1, 1), Arrays.asList(sent).subList(0, 4));
        Map<?, ?> extend = (Map<?, ?>) sent[4];
        assertEquals("7", extend.get("treasureGroupRoomId"));
        assertEquals("55", extend.get("treasureAnchorUidV2"));
        assertSame(extend, giftCore.extendCacheForCombo);
        assertNotNull(last(plugin, SendGiftBtnClickEventArgs.class));
        assertEquals(102, last(plugin, IGiftComboClient_onSend_EventArgs.class).mGiftItem.type);
        // The last sent type is saved in CommonPref and the panel closes after a successful send.
        assertEquals(102, CommonPref.instance().getInt("gift_last_sent_type", 0));
        assertTrue(gift.isHidden());

        // In a white-listed game template room the recipient becomes the channel owner uid 66
        // instead of the mic uid 55.
        link.gameTemplate = true;
        filter.gameWhiteListRooms.add("7");
        link.channelOwUid = 66;
        show();
        send();
        assertEquals(66L, giftCore.sentGifts.get(1)[1]);
    }

    @Test
    public void freeAndBagGiftsWaitForTheirCooldown() {
        readyToSend();
        open(false);
        GiftConfigParser.FreeGiftConfigItem bean = free(new GiftConfigParser.FreeGiftConfigItem(), 201, 20);
        // With countDown 50, an available interval of 30 and a max countdown of 60, the test
        // expects a 20-second wait toast and no free send.
        bean.countDown = 50;
        postFree(bean);
        pick(201);
        giftCore.giftContainer.freeGiftAvailabelInterval = 30;
        giftCore.giftContainer.freeGiftMaxCountDown = 60;
        send();
        assertEquals("还需20秒才能赠送免费礼物", toast());
        assertTrue(giftCore.sentFreeGifts.isEmpty());
        assertFalse(gift.isHidden());

        // Dropping the interval to 0 lets the same gift go out as type 201 to uid 55 with amount
        // 1, and the panel closes.
        giftCore.giftContainer.freeGiftAvailabelInterval = 0;
        send();
        assertEquals(Arrays.asList(201, 55L, 1), Arrays.asList(giftCore.sentFreeGifts.get(0)).subList(0, 3));
        assertTrue(gift.isHidden());
    }

    @Test
    public void theBagTabListsTheBagAndSendsWhatIsPicked() {
        readyToSend();
        // The gift bag flag and the stored red-dot preference make the packet change event show
        // the red dot.
        giftCore.hasGiftBag = true;
        AccountPref.instance(9).putBoolean("USER_PACKET_RED_HOT_NOTIFY", true);
        open(false);
        PluginBus.INSTANCE.get().post(new IGiftClient_onUserPacketPropChangeNotify_EventArgs(9));
        assertEquals(View.VISIBLE, view(R.id.iv_packet_red_dot).getVisibility());

        // Opening the bag shows the PackageFragment, disables paging, queries free gifts once,
        // logs event 51001/0068 and clears the red dot and its preference.
        RxBus.getDefault().post(new IGiftUIListener_showGiftBag_EventArgs());
        idle();
        Fragment bag = gift.getChildFragmentManager().findFragmentByTag("PackageFragment");
        assertTrue(bag.isVisible());
        assertFalse(((FastScrollViewPager) view(R.id.vp_gift_views)).isPagingEnabled());
        assertEquals(1, giftCore.freeGiftQueries);
        assertTrue(hiido.events.contains("51001/0068"));
        assertEquals(View.GONE, view(R.id.iv_packet_red_dot).getVisibility());
        assertFalse(AccountPref.instance(9).getBoolean("USER_PACKET_RED_HOT_NOTIFY", true));

        // A prepaid item clicked in the bag list becomes the selection, keeps the amount clickable
        // and is sent through the free gift path.
        GiftConfigParser.FreeGiftConfigItem item = free(new GiftConfigParser.PrePaidGiftConfigItem(), 202, 30);
        postFree(item);
        ((ListView) bag.getView()).performItemClick(null, 0, 0);
        assertSame(item, gift.getCurrentSelectedGiftItem());
        assertTrue(view(R.id.fl_amount).isClickable());
        send();
        assertEquals(202, giftCore.sentFreeGifts.get(0)[0]);

        // Showing again returns to the gift tab and hides the bag fragment.
        show();
        assertTrue(((RadioButton) view(R.id.tab_gift)).isChecked());
        assertFalse(bag.isVisible());
    }

    @Test
    public void sendsFlowersThroughTheFlowerCore() {
        FlowerInfo info = new FlowerInfo();
        // 5 seconds accumulated with 25 remaining: sending is refused with a toast naming the 25
        // seconds.
        info.hasIncreasedSecs = 5;
        info.flowerRemainedSecs = 25;
        flowerCore.currentFlowerInfo = info;
        userCore.cacheLoginUserInfo = new UserInfo();
        userCore.cacheLoginUserInfo.nickName = "Ann";
        readyToSend();
        open(true);
        postFree(free(new GiftConfigParser.FolwerFreeGiftConfigItem(), 300, 0));
        pick(300);
        assertFalse(view(R.id.tv_amount_full_screen).isEnabled());
        send();
        assertEquals("鲜花积累中，还有25秒可获取一朵鲜花", toast());
        // A negative accumulated time gives the waiting-for-server toast and one flower info
        // request.
        info.hasIncreasedSecs = -1;
        send();
        assertEquals("等待服务器数据返回", toast());
        assertEquals(1, flowerCore.infoRequests);

        // Owning 3 flowers lets the send go to uid 55 with count 1, posts a combo event whose item
        // num is 3, and queues a channel message for room 7.
        info.flowerOwnedNums = 3;
        send();
        assertArrayEquals(new long[]{55, 1}, flowerCore.sentFlowers.get(0));
        assertEquals(3, ((GiftConfigParser.FreeGiftConfigItem) last(plugin, IGiftComboClient_onSend_EventArgs.class).mGiftItem).num);
        GiftChannelMessage message = giftCore.giftContainer.messages.getFirst();
        assertEquals("Ann送 {-1000} 1朵", message.text);
        assertEquals(7, message.sid);
        assertTrue(hiido.events.contains("51001/0017"));
        assertTrue(gift.isHidden());

        // A send result with 2 owned flowers relabels the cell as f300 x2.
        info.flowerOwnedNums = 2;
        PluginBus.INSTANCE.get().post(new IFlowerClient_onFlowerSendResult_EventArgs(0, info));
        assertEquals("f300 x2", cell(300).getText());
        // Each error code is paired by index with its expected toast; unknown codes such as 1 show
        // the code in the text.
        int[] codes = {240007, 240008, 1};
        String[] tips = {"频道禁止送花", "送花对象不是首麦", "送花失败，错误码：1"};
        for (int i = 0; i < codes.length; i++) {
            PluginBus.INSTANCE.get().post(new IFlowerClient_onFlowerErrorResult_EventArgs(codes[i]));
            assertEquals(tips[i], toast());
        }
    }

    @Test
    public void freeGiftResultsToastTheirReason() {
        GiftConfigParser.FreeGiftConfigItem first = free(new GiftConfigParser.FreeGiftConfigItem(), 201, 1);
        // A first-send free gift in the parser map is the item the error results refer to by type
        // 201.
        first.business = GiftConfigParser.FreeGiftConfigItem.Business.first_send;
        GiftConfigParser.getInstance().freeGifts.put(201, first);
        open(false);
        // Each case is code, server text, expected toast: empty or null text falls back to a
        // built-in message, while the PC-limit code shows the server text as given.
        Object[][] cases = {{GiftHelper.FREE_GIFT_PROPS_NOT_ENOUGH, "", "礼物数量不足！"},
                {GiftHelper.FREE_GIFT_PROPS_SENDTOONESELF, null, "不能把礼物送给自己哦"},
                {77, "", "赠送失败(77)"}, {GiftHelper.FREE_GIFT_PROPS_PC_LIMIT, "server", "server"}};
        for (Object[] c : cases) {
            PluginBus.INSTANCE.get().post(new IGiftClient_onSendFreeGiftWithError_EventArgs((int) c[0], 201, (String) c[1]));
            assertEquals(c[2], toast());
        }
        assertNotNull(last(rx, IGiftUIListener_onHideImmediately_EventArgs.class));

        // An error result posted while the panel is hidden is expected to post no hide-immediately
        // event once the panel is shown again.
        gift.hideGiftList();
        idle();
        rx.clear();
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendFreeGiftWithError_EventArgs(0, 201, ""));
        show();
        assertNotNull(last(rx, IGiftUIListener_onGiftUIDataInit_EventArgs.class));
        assertNull(last(rx, IGiftUIListener_onHideImmediately_EventArgs.class));
    }

    @Test
    public void arGiftsFollowTheirLockAndUpgrade() {
        // Marking 105 as an AR gift makes picking it query its lock for uid 55.
        GiftConfigParser.getInstance().arGiftTypes.add(105);
        LoginUtil.accountName = "Ann";
        readyToSend();
        open(false);
        pick(105);
        assertArrayEquals(new long[]{55, 105}, arCore.lockQueries.get(0));
        // A lock status with isAnchorPermitted false blocks the send with a toast and queries the
        // lock again.
        PluginBus.INSTANCE.get().post(new IArGiftClient_onArGiftLockStatus_EventArgs(105, 55, 2, 0,
                Collections.singletonMap("isAnchorPermitted", "false")));
        send();
        assertEquals("当前主播设备或版本不支持播放特效，赠送失败", toast());
        assertEquals(2, arCore.lockQueries.size());
        assertTrue(giftCore.sentGifts.isEmpty());

        PluginBus.INSTANCE.get().post(new IArGiftClient_onArGiftLockStatus_EventArgs(105, 55, 2, 0,
                Collections.singletonMap("isAnchorPermitted", "true")));
        click(R.id.fl_amount);
        // In the AR amount list row 3 opens a url ending in the lock level and set count; row 2
        // sets the amount to 10.
        gift.mArAmountListView.performItemClick(null, 3, 3);
        assertTrue(nav.openedUrls.get(0).endsWith("lockLevel=2&curLevelGiftSetNum=0"));
        gift.mArAmountListView.performItemClick(null, 2, 2);
        assertEquals("10", ((TextView) view(R.id.btn_amount)).getText());
        send();
        assertEquals(10, giftCore.sentGifts.get(0)[2]);

        // A lock info update for 105 is expected to leave a set count of 1 in the AR adapter.
        PluginBus.INSTANCE.get().post(new IArGiftClient_onUpdateArGiftLockInfo_EventArgs(105, 9, 10));
        assertEquals(1, gift.mArGiftListAdapter.getArGiftInfo(105).getLevelGiftSetNum());
        // An upgrade to level 3 appends a channel message with the account name, toasts, and
        // unlocks level 3 in the adapter.
        PluginBus.INSTANCE.get().post(new IArGiftClient_onArGiftUpgradeNotify_EventArgs(3, 105));
        assertEquals("Ann 把AR礼物升级到了3级", ((ArGiftUpgradeMessage) link.appendedMessages.get(0)).text);
        assertEquals("AR礼物升级到3级", toast());
        assertFalse(gift.mArGiftListAdapter.getLockState(3));
        PluginBus.INSTANCE.get().post(new IArGiftClient_onArGiftFailNotify_EventArgs("busy"));
        assertEquals("busy", toast());
    }

    @Test
    public void nobleGiftsNeedAMarquisOrBelowLevel() {
        GiftConfigParser.getInstance().nobleGiftTypes.add(106);
        readyToSend();
        nobleCore.nobleTypeBean = new NobleTypeBean();
        // A frozen old noble gets a renewal toast on pick; with no noble data the toast asks for
        // marquis or higher and sending does nothing.
        nobleCore.nobleTypeBean.isOldNoble = 1;
        nobleCore.nobleTypeBean.oldNobleStatus = 1;
        open(false);
        pick(106);
        assertEquals("贵族已冻结，续费后才能赠送贵族礼物", toast());
        nobleCore.nobleTypeBean = null;
        pick(106);
        assertEquals("侯爵及以上贵族才能赠送该礼物", toast());
        send();
        assertTrue(giftCore.sentGifts.isEmpty());

        EntIdentity.currentNobleGrowthInfo = new EntIdentity.NobleGrowthInfo();
        // At noble level 2 the noble amount list works: row 0 opens the introduction url and row 2
        // sets 10, which is sent.
        EntIdentity.currentNobleGrowthInfo.nobelLevel = 2;
        click(R.id.fl_amount);
        ListView rows = (ListView) gift.mNGiftAmountListPopupView.getContentView();
        rows.performItemClick(null, 0, 0);
        assertEquals(MobileLiveUriProvider.NOBLE_GIFT_INTRODUCTION_URL, nav.openedUrls.get(0));
        rows.performItemClick(null, 2, 2);
        send();
        assertEquals(10, giftCore.sentGifts.get(0)[2]);
    }

    @Test
    public void showsTheBalanceAndOpensRecharge() {
        open(true);
        TextView balance = view(R.id.tv_balance_land);
        long[] amounts = {12345, 123456789, 999};
        // Each amount is paired by index with its expected label, showing how large balances are
        // shortened.
        String[] shown = {"余额：1.2万", "余额：12.3千万", "余额：999"};
        for (int i = 0; i < amounts.length; i++) {
            MoneyBalance money = new MoneyBalance();
            money.amount = amounts[i];
            RxBus.getDefault().post(new IPayClient_onQueryMoneyBalance_EventArgs(0, money));
            assertEquals(shown[i], balance.getText().toString());
        }
        // The land balance stays invisible on the gift tab; a query result with code 1 leaves the
        // text unchanged.
        assertEquals(View.INVISIBLE, balance.getVisibility());
        RxBus.getDefault().post(new IPayClient_onQueryMoneyBalance_EventArgs(1, new MoneyBalance()));
        assertEquals("余额：999", balance.getText().toString());

        // Recharge asks for login first, then after login opens one pay dialog and logs
        // 51001/0029.
        click(R.id.tv_recharge_full);
        assertEquals(1, fragmentApi.loginDialogs.size());
        LoginUtil.setUid(9);
        click(R.id.tv_recharge_full);
        assertEquals(1, PayComponentDelegation.getInstances().payDialogs);
        assertTrue(hiido.events.contains("51001/0029"));

        // On the bag tab the balance shows and recharge hides; tapping the balance opens the red
        // diamond center.
        RxBus.getDefault().post(new IGiftUIListener_showGiftBag_EventArgs());
        idle();
        assertEquals(View.VISIBLE, balance.getVisibility());
        assertEquals(View.GONE, view(R.id.tv_recharge_full).getVisibility());
        click(R.id.tv_balance_land);
        assertEquals(LinkUriProvider.RED_DIAMOND_CENTER, nav.openedUrls.get(0));
    }

    @Test
    public void rotatingClosesThePanelAndSwitchesItsLayout() {
        open(false);
        Configuration config = new Configuration(gift.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Rotating to landscape hides the panel, asks the UI core to hide once and switches to the
        // full-screen send layout.
        controller.get().onConfigurationChanged(config);
        idle();
        assertTrue(gift.isHidden());
        assertEquals(1, uiCore.hideRequests);
        assertEquals(View.VISIBLE, view(R.id.ll_amount_send_layout_full_screen).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_gift_control).getVisibility());
    }

    @Test
    public void channelAndLoginEventsAndTheTurntablePreselect() {
        // Gift 1513 with the turntable banner flag is preselected on open with amount 66.
        paid.add(paid(1513));
        gift.setNeedShowTurntableBanner(true);
        readyToSend();
        open(false);
        assertEquals(1513, gift.getCurrentSelectedGiftItem().type);
        assertEquals("66", ((TextView) view(R.id.btn_amount)).getText());

        ChannelInfo info = new ChannelInfo();
        info.topSid = 42;
        // Joining a channel stores its top sid as the string value of key1 in the statistics
        // property.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(info));
        assertEquals("42", GiftComponent.HIIDO_CHANNEL_PROPERTY.values.get("key1"));

        // A login event for uid 8, not the logged-in 9, leaves the panel open, keeps the 1513
        // selection and its amount, and queries its AR lock.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(8));
        idle();
        assertFalse(gift.isHidden());
        assertArrayEquals(new long[]{55, 1513}, arCore.lockQueries.get(0));
        assertEquals("66", ((TextView) view(R.id.btn_amount)).getText());
    }
}
