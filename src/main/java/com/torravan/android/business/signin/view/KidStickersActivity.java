/*
 * Lists the child's stickers in a three-column paging grid, loaded page by page through
 * KidSignInLoader, and offers a share sheet. initViews builds the grid, computes a starting offset
 * from the target_sticker_id extra and requests the first page with direction 2. Reaching either
 * edge calls loadStickers, where direction 1 sends the previous-page parameters and 2 the
 * next-page ones. The loader answers through onStickersLoaded or onError, which store the
 * parameters for the next request and tell the grid whether each end has more data. loadFlags
 * links these steps: it blocks overlapping requests and marks the first result, which scrolls to
 * and marks the target sticker and plays a sound.
 */
package com.torravan.android.business.signin.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.signin.SignInAdapter;
import com.torravan.android.business.signin.loader.KidSignInLoader;
import com.torravan.android.business.signin.loader.SignInInfo;
import com.torravan.android.business.signin.loader.SignInResult;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonAccount.AccountManager2;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionDialog;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.uilibrary.display.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KidStickersActivity extends EyeProtectActivity implements KidSignInLoader.LoaderCallback {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Parameters for the next direction-1 request, taken from prevPaging. They are replaced only
     * by the first result or by a direction-1 result.
     */
    private Map<String, String> latestParams;
    /**
     * Parameters for the next direction-2 request. initViews seeds them with offset and count,
     * then the first result and each direction-2 result replace them from nextPaging.
     */
    private Map<String, String> pagingParams;
    private PagingRecyclerView recyclerView;
    private SignInAdapter stickerAdapter;
    View emptyView;
    private KidSignInLoader signInLoader;
    /**
     * -1 means no target. initViews overwrites it from the intent extra.
     */
    private long targetStickerId = -1L;
    // Bit 1 marks the first load, bit 4 a request in flight.
    private int loadFlags = 3;
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View view) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                int id = view.getId();
                // R.id.h0 is the share button; shareStickers opens the share sheet. R.id.re reloads from
                // the empty view.
                if (id == R.id.h0) {
                    KidStickersActivity.this.shareStickers();
                } else if (id == R.id.gy) {
                    // R.id.gy closes the screen.
                    KidStickersActivity.this.finish();
                } else if (id == R.id.re) {
                    // Retries direction 2 with the current pagingParams and hides the empty view.
                    // If a request is still in flight, the load is dropped but the view is hidden
                    // anyway.
                    KidStickersActivity.this.loadStickers(2);
                    KidStickersActivity.this.emptyView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // A non-null fixer result must hold an Integer layout id.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        return R.layout.al;
    }

    @Override
    protected void initViews() {
        IFixer iFixer = __fixer_ly06__;
        // Stays 0 unless the target id is 10 or more.
        int offset = 0;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            this.emptyView = findViewById(R.id.et);
            View findViewById = findViewById(R.id.re);
            View shareButton = findViewById(R.id.h0);
            ViewUtils.setClickListenerWrapper(findViewById, this.clickListener);
            ViewUtils.setPressAlphaEffect(findViewById);
            ViewUtils.setClickListenerWrapper(shareButton, this.clickListener);
            ViewUtils.setClickListenerWrapper(findViewById(R.id.gy), this.clickListener);
            // The share button is visible only while the sticker-share setting is enabled.
            if (AppSettings.getInstance().ggLStickerShareEnable.isEnabled()) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
            this.recyclerView = (PagingRecyclerView) findViewById(R.id.h3);
            // Three columns, vertical orientation (value 1), not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, 1, false);
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("getItemOffsets", "(Landroid/graphics/Rect;Landroid/view/View;Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;)V", this, new Object[]{rect, view, recyclerView, state}) == null) {
                        super.getItemOffsets(rect, view, recyclerView, state);
                        Resources resources = KidStickersActivity.this.getResources();
                        if (resources != null) {
                            // The adapter position is shifted down by one, so position 0 gets no
                            // spacing. Positions 1 to 3 map to 0 to 2 and get top and bottom
                            // spacing, and every later position gets only bottom spacing. For
                            // example, position 4 maps to 3 and gets bottom spacing only.
                            int childAdapterPosition = recyclerView.getChildAdapterPosition(view) - 1;
                            if (childAdapterPosition >= 0) {
                                if (childAdapterPosition < 3) {
                                    rect.top = (int) resources.getDimension(R.dimen.c1);
                                }
                                rect.bottom = (int) resources.getDimension(R.dimen.c1);
                            }
                        }
                    }
                }
            };
            this.recyclerView.addItemDecoration(itemDecoration);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.stickerAdapter = new SignInAdapter();
            this.recyclerView.setAdapter(this.stickerAdapter);
            // Paging is on at both ends, and onPageChanged hands the edge's direction straight to
            // loadStickers.
            this.recyclerView.setPagingEnabled(true, true);
            this.recyclerView.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onPageChanged(PagingRecyclerView pagingRecyclerView, int direction) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V", this, new Object[]{pagingRecyclerView, Integer.valueOf(direction)}) == null) {
                        KidStickersActivity.this.loadStickers(direction);
                    }
                }
            });
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extra gives -1, which skips both the offset and the later scroll to
                // the target.
                this.targetStickerId = intent.getLongExtra("target_sticker_id", -1L);
                if (this.targetStickerId >= 10) {
                    // Start the first page on a full grid row before the target sticker.
                    int base = (int) this.targetStickerId - 10;
                    // Rounds base up to the next multiple of 3, and moves a full row when base
                    // already is one. Id 23 gives base 13 and offset 15; id 25 gives base 15 and
                    // offset 18.
                    offset = base + (3 - base % 3);
                }
                // On the first pass, the first-load bit from the initial value 3 is still set, so
                // the first request carries the offset and a count of 10. With no intent,
                // pagingParams stays null for that request.
                if ((this.loadFlags & 1) == 1) {
                    this.pagingParams = new HashMap<>(2);
                    this.pagingParams.put("offset", String.valueOf(offset));
                    this.pagingParams.put("count", String.valueOf(10));
                }
            }
            // Created before the first load; loadStickers also creates one if it is missing.
            this.signInLoader = new KidSignInLoader(this);
            loadStickers(2);
        }
    }

    @Override
    public void onBackPressed() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onBackPressed", "()V", this, new Object[0]) == null) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStickersLoaded(SignInResult signInResult, int direction) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/signin/loader/b;I)V", this, new Object[]{signInResult, Integer.valueOf(direction)}) == null) {
            // The in-flight bit is cleared before any other step, so even a null result or a
            // destroyed adapter lets the next loadStickers call go out.
            this.loadFlags &= ~4;
            if (this.stickerAdapter != null && signInResult != null) {
                // The first result sets both paging maps, and later results update only the map of
                // their own direction. An empty map marks that end as having no more data.
                if ((this.loadFlags & 1) == 1 || direction == 1) {
                    this.latestParams = signInResult.prevPaging;
                    if (CollectionUtils.isMapEmpty(this.latestParams)) {
                        this.recyclerView.setNoMoreData(1);
                    }
                }
                if ((this.loadFlags & 1) == 1 || direction == 2) {
                    this.pagingParams = signInResult.nextPaging;
                    if (CollectionUtils.isMapEmpty(this.pagingParams)) {
                        this.recyclerView.setNoMoreData(2);
                    }
                }
                // Stickers go to the adapter together with their direction. The grid's loading
                // state for that direction is then closed, either as ready for more or as
                // exhausted, depending on whether its paging map is empty.
                this.stickerAdapter.addStickers(signInResult.getStickers(), direction);
                if (direction == 1) {
                    if (!CollectionUtils.isMapEmpty(this.latestParams)) {
                        this.recyclerView.finishLoading(direction);
                    } else {
                        this.recyclerView.setNoMoreData(direction);
                    }
                } else if (direction == 2) {
                    if (!CollectionUtils.isMapEmpty(this.pagingParams)) {
                        this.recyclerView.finishLoading(direction);
                    } else {
                        this.recyclerView.setNoMoreData(direction);
                    }
                }
                // Target handling and the sound run only for the first result. The scroll position
                // adds one to the index, the same one-position shift the item decoration applies.
                // An index below 3 skips the scroll, while markAnimated runs for any non-negative
                // target id.
                if ((this.loadFlags & 1) == 1) {
                    if (this.targetStickerId >= 0) {
                        int indexOfSticker = this.stickerAdapter.indexOfSticker(this.targetStickerId);
                        if (indexOfSticker >= 3) {
                            ((GridLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(indexOfSticker + 1, 0);
                        }
                        this.stickerAdapter.markAnimated(this.targetStickerId);
                    }
                    if (!CollectionUtils.isCollectionEmpty(signInResult.getStickers())) {
                        KidSoundPlayer.getInstance().playSound("ggl_collect_sticker");
                    }
                }
                // The first-load bit is cleared only here. If the adapter or the result was null,
                // the next result is again treated as the first.
                this.loadFlags &= ~1;
            }
        }
    }

    @Override
    public void onError(KidSignInLoader.SignInException exception) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/signin/loader/KidSignInLoader$SignInException;)V", this, new Object[]{exception}) == null) {
            // Clears the in-flight bit so that a retry from the empty view can go out.
            this.loadFlags &= ~4;
            if (DebugUtils.isDebuggable()) {
                Logger.d("KidStickersActivity", "获取贴纸失败, 错误信息: " + exception.getMessage());
            }
            // The empty view appears only when the adapter holds no items; after pages have
            // loaded, a failed page leaves the grid as it is. The loading state of both directions
            // is ended because the failed direction is not passed to this callback.
            if (this.stickerAdapter != null && this.stickerAdapter.getItemCount() == 0) {
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.emptyView, View.VISIBLE);
            }
            this.recyclerView.finishLoading(1);
            this.recyclerView.finishLoading(2);
        }
    }

    @Override
    protected void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            super.onDestroy();
            // With the adapter nulled, any later onStickersLoaded skips its adapter and paging
            // work.
            this.stickerAdapter = null;
        }
    }

    /**
     * Direction 1 sends latestParams and any other value sends pagingParams. While bit 4 is set,
     * the call is dropped rather than queued, so at most one request is in flight;
     * onStickersLoaded or onError clears the bit.
     */
    void loadStickers(int direction) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(direction)}) == null) {
            if (this.signInLoader == null) {
                this.signInLoader = new KidSignInLoader(this);
            }
            if ((this.loadFlags & 4) != 4) {
                this.loadFlags |= 4;
                this.signInLoader.loadStickers(direction == 1 ? this.latestParams : this.pagingParams, direction);
            }
        }
    }

    /**
     * Builds the share link from the configured page URL with child_id and user_id added, then
     * appends the common network parameters; the image URL is left empty. The click is logged
     * first, so it is recorded even when ActionModule is missing and no sheet appears.
     */
    void shareStickers() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            AppLog2.log("click_stickers_share");
            ShareConfig.ShareInfo shareInfo = new ShareConfig.ShareInfo();
            shareInfo.title = getString(R.string.ba);
            shareInfo.description = getString(R.string.b_);
            shareInfo.imageUrl = "";
            UrlBuilder urlBuilder = new UrlBuilder((String) AppSettings.getInstance().ggLStickerShareH5Url.getValue());
            urlBuilder.addLongParam("child_id", UserInfoStore.getChildId());
            urlBuilder.addLongParam("user_id", AccountManager2.getInstance().getUserId());
            shareInfo.targetUrl = urlBuilder.build();
            shareInfo.targetUrl = NetworkParams.addCommonParams(shareInfo.targetUrl, false);
            ShareConfig shareConfig = new ShareConfig(shareInfo);
            shareConfig.displayMode = ActionDialog.DisplayMode.SHARE_STRESS_CHANNEL;
            ActionModule actionModule = ServiceContainer.getService(ActionModule.class, new Object[0]);
            if (actionModule != null) {
                actionModule.handle(this, shareConfig, new ActionCallback.ActionCallbackAdapter<ShareConfig>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onActionShown(ShareConfig shareConfig, int platform) {
                        String platformName;
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;I)V", this, new Object[]{shareConfig, Integer.valueOf(platform)}) == null) {
                            // Maps platform codes 1, 2, 4 and 16 to their log names, and any other
                            // code logs an empty name. The status is logged as 0 in every case.
                            switch (platform) {
                                case 1:
                                    platformName = "weixin_moments";
                                    break;
                                case 2:
                                    platformName = "weixin";
                                    break;
                                default:
                                    if (platform != 4) {
                                        platformName = platform != 16 ? "" : "qzone";
                                        break;
                                    } else {
                                        platformName = "qq";
                                        break;
                                    }
                            }
                            AppLog2.logJson("click_share_to_platform", JsonUtils.pairsToJson("share_platform", platformName, "section", "stickers", "share_status", "0"));
                        }
                    }

                    @Override
                    public void onActionReport(ShareConfig shareConfig, int position, JSONObject jsonObject) {
                    }

                    @Override
                    public void onActionChanged(ShareConfig shareConfig, int diffContext) {
                    }
                });
            }
        }
    }

    /**
     * Required by LoaderCallback; this screen ignores sign-in day data.
     */
    @Override
    public void onSignInDaysLoaded(SignInInfo signInData) {
    }
}
