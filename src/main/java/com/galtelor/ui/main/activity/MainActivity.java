/*
 * Runs the app's main screen: a bottom bar switches between the news list, the events list and the
 * read-later list (with read-later and recent tabs), and a detail pager fragment opens over the
 * list on phones or beside it in a side frame on tablets held horizontally. The activity is the
 * view for MainPresenter. Bottom-bar taps, category picks, menu items and FAB clicks go to the
 * presenter, which calls back into create*Fragment, createDetailView and the setters here. Each
 * list keeps its own collection and current pager index, and mBottomTabItem picks which one
 * getList, getListType and getRequestPage use. onSaveInstanceState writes these values, and
 * onCreate reads them back, rebuilds the fragments from scratch and reopens the detail at the
 * saved index.
 */
package com.galtelor.ui.main.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Optional;

import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.interfaces.FragmentInterface;
import com.galtelor.domain.interfaces.MainInterface;
import com.galtelor.domain.models.ReadLaterFilter;
import com.galtelor.domain.models.dto.AnimDto;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.models.dto.FontSizeDto;
import com.galtelor.domain.models.dto.PendingDto;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.FragmentService;
import com.galtelor.domain.services.NetworkChangeReceiver;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.domain.utils.WidgetLoadNews;
import com.galtelor.ui.base.activity.BaseFragmentActivity;
import com.galtelor.ui.main.fragments.DetailFragment;
import com.galtelor.ui.main.fragments.EventFragment;
import com.galtelor.ui.main.fragments.NewsFragment;
import com.galtelor.ui.main.fragments.ReadLaterFragment;
import com.galtelor.ui.main.mvp.MainHelper;
import com.galtelor.ui.main.mvp.MainPresenter;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Главная активити.
 */

public class MainActivity extends BaseFragmentActivity implements MainInterface, FragmentInterface, MainHelper.View {

    /**
     * Set in onCreate from the support action bar. It stays null when no toolbar was bound, and
     * onDestroy clears it.
     */
    ActionBar uiActionBar = null;
    DetailFragment detailFragment;
    EventFragment eventFragment;
    NewsFragment newsFragment;
    ReadLaterFragment readLaterFragment;
    /**
     * Filled only in onCreateOptionsMenu, so each item is null until the menu is built and again
     * after onDestroy. That is why the methods that show or hide them check for null first.
     */
    MenuItem mActionFilter, mActionSearch, mActionLanguage, mActionContact, mActionEvent, mActionTextSize;
    ArrayAdapter<String> mDropDownAdapter;
    /**
     * Replaced by the filter screen's result in onActivityResult and by setReadLaterFilter.
     * getReadLaterFilter hands this same object out.
     */
    ReadLaterFilter mFavoriteFilter = new ReadLaterFilter();
    /**
     * The read-later tab of the bottom bar, cached by createBottomBar. updateBottomBadge puts the
     * count badge on it.
     */
    BottomBarTab mTotalToRead;
    FragmentService mFragmentService;
    /**
     * List scroll state taken from a list-escape result in onActivityResult. getListState returns
     * it so the list can restore its position.
     */
    Parcelable parcelable;
    /**
     * The FAB's scale read in onCreate. animateFab scales back up to this value when revealing, so
     * the button returns to its size from the layout rather than a fixed 1.0.
     */
    float mTotalScale;
    /**
     * mPreventAnimation is up while a FAB animation runs. mPreventLoadMore marks a detail opened
     * from read-later, recent or a link, keeps the FAB hidden and survives a restore. The two
     * request flags are cleared when downloadContent finds no network.
     */
    boolean mShowNews, preventEventRequest, preventNewsRequest, mPreventAnimation, mDisableFab, mPreventLoadMore, mTabSelected;
    /**
     * Within this class these are only set to null in onDestroy.
     */
    AnimDto mRevealDto, mHideDto;
    /**
     * Both filter arrays come from resources and are also written into the saved state by
     * onSaveInstanceState.
     */
    @BindArray(R.array.filter_news)
    String[] filterNews;
    @BindArray(R.array.filter_events)
    String[] filterEvents;
    @BindView(R.id.content_frame)
    FrameLayout uiFragmentContent;
    @BindView(R.id.loading_spinner)
    ProgressBar uiProgressbar;
    @BindView(R.id.category_spinner)
    AppCompatSpinner uiCategorySpinner;
    /**
     * Nullable because the layout may have no page counter, so updateUiCounter and the detail
     * methods skip it when it is absent.
     */
    @Nullable
    @BindView(R.id.page_counter)
    TextView uiCounter;
    @BindView(R.id.main_content)
    CoordinatorLayout uiCoordinatorLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout uiAppBarLayout;
    /**
     * Nullable because the layout may have no FAB. Every FAB step checks it, and onDestroy clears
     * it.
     */
    @Nullable
    @BindView(R.id.fab)
    FloatingActionButton uiFab;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.toolbar)
    Toolbar uiToolBar;
    @BindView(R.id.toolbar_container)
    RelativeLayout uiToolbarContainer;
    /**
     * Not bound by ButterKnife: createReadLaterFragment inflates it on first use, and
     * removeTabLayout detaches it.
     */
    TabLayout uiTabLayout;
    /**
     * Keys under which FragmentManager.putFragment stores the fragments in onSaveInstanceState;
     * onCreate reads them back with getFragment.
     */
    String FRAGMENT_READ_LATER_STATE = "read_later.fragment.state";
    /**
     * One collection per list. Each getter returns a fresh empty list when its field is null,
     * which happens after onDestroy or when a restore bundle or result lacks the list.
     */
    List<DetailShared> mNewsCollection = new ArrayList<>();
    List<DetailShared> mEventCollection = new ArrayList<>();
    List<DetailShared> mReadLaterCollection = new ArrayList<>();
    List<DetailShared> mRecentCollection = new ArrayList<>();
    NetworkChangeReceiver mNetworkChangeReceiver;
    /**
     * Index of the open item in the detail pager, one per list. getCurrentItem and setCurrentItem
     * pick the index from the bottom bar's tab and, on tab 2, the read-later pager page.
     */
    int mEventCurrentItem;
    int mNewsCurrentItem;
    int mReadLaterCurrentItem;
    int mRecentCurrentItem;
    /**
     * List type: 0 news, 1 events, 2 read-later. setBottomTabItem and the list-escape result set
     * it, and getList, getListType, getRequestPage and setRequestPage branch on it.
     */
    int mBottomTabItem;
    int mNewsOptionItem;
    int mEventsOptionItem;
    /**
     * Fallback page, starting at 1. getRequestPage returns it only when no news or events fragment
     * matches the current list type.
     */
    int mRequestPage = 1;
    String mTitle = "";
    String FRAGMENT_DETAIL_STATE = "detail.fragment.state";
    String FRAGMENT_NEWS_STATE = "news.fragment.state";
    String FRAGMENT_EVENT_STATE = "event.fragment.state";
    /**
     * Starts true so the first onItemSelect call is swallowed. setPreventClick raises it again
     * before a selection that should not reach the presenter.
     */
    boolean mPreventClick = true;
    /**
     * Whether calendar writing is allowed. onCreate sets it from a permission check, the
     * permission callback updates it, and it is kept in the saved state.
     */
    boolean mPermissionCalendar = true;

    /**
     * ##Возврат из детального просмотра к списку
     */
    private void backFromDetail() {
        // Reverses what createDetailView changed on phones. The load-more block and FAB lock are
        // lifted, the bottom bar comes back, the FAB and counter hide and the up arrow goes away.
        // onBackPressed calls it just before popping the detail off the back stack.
        mDisableFab = false;
        mPreventLoadMore = false;
        setDisableFab(false);
        if (mBottomBar != null) {
            mBottomBar.setVisibility(View.VISIBLE);
        }
        if (uiFab != null) {
            uiFab.setVisibility(View.GONE);
        }
        // The tab layout and the filter item come back only when the read-later list is the one on
        // screen underneath.
        if (uiTabLayout != null && readLaterFragment != null && readLaterFragment.isAdded() && readLaterFragment.isVisible()) {
            uiTabLayout.setVisibility(View.VISIBLE);
        }
        if (uiCategorySpinner != null && ((newsFragment != null && newsFragment.isAdded() && newsFragment.isVisible())
                || (eventFragment != null && eventFragment.isAdded() && eventFragment.isVisible())
                && AppStart.getApp().getCulture().getCurrentCulture().equals("ru"))) {
            uiCategorySpinner.setVisibility(View.VISIBLE);
        }
        if (readLaterFragment != null && readLaterFragment.isVisible() && mActionFilter != null) {
            mActionFilter.setVisible(true);
        }
        // Outside the detail, the text-size item is shown only on tablets held horizontally,
        // matching onCreateOptionsMenu.
        if (mActionTextSize != null) {
            mActionTextSize.setVisible(AppStart.getApp().getConfig().isTabletAndHorizontal());
        }
        if (uiCounter != null) {
            uiCounter.setVisibility(View.GONE);
        }
        if (uiActionBar != null) {
            uiActionBar.setDisplayHomeAsUpEnabled(false);
        }
        // The presenter is asked to show loading last, after the list chrome has been restored.
        getMainPresenter().toggleLoading("show");
    }

    /**
     * ##Создание нижнего бара
     *
     * @param outBundle
     */
    private void createBottomBar(Bundle outBundle) {
        // The saved bar state is applied before the listener is attached. That way the restored
        // tab is current when onCreate next reads getCurrentTabPosition.
        if (outBundle != null) {
            mBottomBar.onRestoreInstanceState(outBundle.getParcelable(ConstKey.KEY_BOTTOM_BAR_LAYOUT));
        }
        // Tab ids map to list positions: tab_events gives 1, tab_readlater gives 2, and any other
        // id falls through to 0 (news). For example, tapping the read-later tab calls
        // onBottomItemSelect(2).
        mBottomBar.setOnTabSelectListener(tabId -> {
            int tabPosition = 0;
            switch (tabId) {
                case R.id.tab_events:
                    tabPosition = 1;
                    break;
                case R.id.tab_readlater:
                    tabPosition = 2;
                    break;
            }
            getMainPresenter().onBottomItemSelect(tabPosition);
        });
        mTotalToRead = mBottomBar.getTabWithId(R.id.tab_readlater);
    }

    /**
     * ##Создание View нажатой позиции
     *
     * @param outBundle
     */
    private void createDetailAtCost(Bundle outBundle) {
        // On tablets held horizontally the detail goes through updateDetailView, which either
        // creates it in the side frame or resets the existing one. On other devices it replaces
        // the list in content_frame.
        if (AppStart.getApp().getConfig().isTabletAndHorizontal()) {
            updateDetailView(outBundle);
        } else {
            createDetailView(outBundle, R.id.content_frame);
        }
    }

    /**
     * ##Проверка последнего открытого фрагмента
     *
     * @param mFragment
     */
    private void onBackStackFragmentCheckup(Fragment mFragment) {
        // The fragment is matched by identity against the four held references. Only the one that
        // matches is destroyed and set to null, so the next create call builds a new instance. A
        // null fragment, or one not held here, changes nothing.
        if (mFragment != null) {
            if (mFragment == newsFragment) {
                ((NewsFragment) mFragment).destroy();
                newsFragment = null;
            } else if (mFragment == eventFragment) {
                ((EventFragment) mFragment).destroy();
                eventFragment = null;
            } else if (mFragment == readLaterFragment) {
                ((ReadLaterFragment) mFragment).destroy();
                readLaterFragment = null;
            } else if (mFragment == detailFragment) {
                ((DetailFragment) mFragment).destroy();
                detailFragment = null;
            }
        }
    }

    /**
     * ##Сохранение последней позиции спинера для событий
     */
    private void saveEventSpinnerPosition() {
        // The spinner index is recorded only while the events list is on screen, so the position
        // saved belongs to the event categories and not to the news ones.
        if (eventFragment != null && eventFragment.isAdded() && eventFragment.isVisible()) {
            mEventsOptionItem = uiCategorySpinner.getSelectedItemPosition();
        }
    }

    /**
     * ##Сохранение последней позиции спинера для новостей
     */
    private void saveNewsSpinnerPosition() {
        if (newsFragment != null && newsFragment.isAdded() && newsFragment.isVisible()) {
            mNewsOptionItem = uiCategorySpinner.getSelectedItemPosition();
        }
    }

    /**
     * ##Анимация появления и уничтожения ФАБ кнопки
     *
     * @param mState
     */
    @Override
    public void animateFab(boolean mState) {
        // mPreventAnimation stops a second call from starting while one animation runs. It is
        // lowered in the end or start action, or right away when nothing needs animating.
        if (uiFab != null && !mPreventAnimation) {
            mPreventAnimation = true;
            // Hide case: the FAB shrinks to scale 0 with an accelerating curve and becomes GONE
            // only at the end, so it stays visible while it shrinks.
            if (uiFab.getVisibility() != View.GONE && !mState) {
                ViewCompat.animate(uiFab)
                        .setInterpolator(new AccelerateInterpolator())
                        .scaleX(0.0f).scaleY(0.0f)
                        .withEndAction(() -> {
                    uiFab.setVisibility(View.GONE);
                    mPreventAnimation = false;
                })
                        .start();
            } else if (uiFab.getVisibility() != View.VISIBLE && mState && !mPreventLoadMore) {
                // Show case: only when the FAB is hidden and load-more is allowed. It becomes
                // VISIBLE at the start and grows back to mTotalScale. For example, with
                // mPreventLoadMore true this branch is skipped and the else branch clears the
                // flag.
                ViewCompat.animate(uiFab)
                        .setInterpolator(new DecelerateInterpolator())
                        .scaleX(mTotalScale).scaleY(mTotalScale)
                        .withStartAction(() -> {
                    uiFab.setVisibility(View.VISIBLE);
                    mPreventAnimation = false;
                })
                        .start();
            } else {
                // Nothing to animate, so nothing will lower the flag later.
                mPreventAnimation = false;
            }
        }
    }

    /**
     * ##Очистка списков
     *
     * @param mListType 0 - новости, 1 - события, 2 - читать позже, 3 - недавние
     */
    public void clearList(int mListType) {
        // Lists are cleared in place, so any holder of the same list object sees it empty. A type
        // outside 0 to 3 clears nothing.
        switch (mListType) {
            case 0:
                if (mNewsCollection != null) {
                    mNewsCollection.clear();
                }
                break;
            case 1:
                if (mEventCollection != null) {
                    mEventCollection.clear();
                }
                break;
            case 2:
                if (mReadLaterCollection != null) {
                    mReadLaterCollection.clear();
                }
                break;
            case 3:
                if (mRecentCollection != null) {
                    mRecentCollection.clear();
                }
                break;
        }
    }

    /**
     * ##Создание фрагмента детального просмотра
     *
     * @param outBundle
     * @param mContentId
     */
    @Override
    public void createDetailView(Bundle outBundle, int mContentId) {
        // Read later, recent and deep-linked details ask for no load-more; the flag stays until
        // the detail is left.
        if (outBundle.getBoolean(ConstKey.KEY_PREVENT_LOAD_MORE, false)) {
            mPreventLoadMore = true;
        }
        // On phones the detail covers the list, so the bottom bar becomes INVISIBLE, the category
        // spinner is hidden, the up arrow is enabled and the page counter appears. Tablets held
        // horizontally keep the list chrome because the detail sits beside it.
        if (!AppStart.getApp().getConfig().isTabletAndHorizontal()) {
            mBottomBar.setVisibility(View.INVISIBLE);
        }
        if (mActionFilter != null) {
            mActionFilter.setVisible(false);
        }
        // The selected category text becomes the detail title that getFullTitle returns. Nothing
        // changes when the spinner has no selection.
        if (uiCategorySpinner != null && uiCategorySpinner.getSelectedItem() != null) {
            mTitle = uiCategorySpinner.getSelectedItem().toString();
        }
        if (uiTabLayout != null) {
            uiTabLayout.setVisibility(View.GONE);
        }
        if (mActionTextSize != null) {
            mActionTextSize.setVisible(true);
        }
        if (uiCategorySpinner != null && !AppStart.getApp().getConfig().isTabletAndHorizontal()) {
            uiCategorySpinner.setVisibility(View.GONE);
        }
        if (!AppStart.getApp().getConfig().isTabletAndHorizontal()) {
            uiActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (uiCounter != null && !AppStart.getApp().getConfig().isTabletAndHorizontal()) {
            uiCounter.setVisibility(View.VISIBLE);
        }
        if (uiFab != null) {
            // The FAB shows only on phones and only when load-more is allowed. A detail opened
            // with KEY_PREVENT_LOAD_MORE, or on a horizontal tablet, keeps it GONE.
            if (!AppStart.getApp().getConfig().isTabletAndHorizontal() && !mPreventLoadMore) {
                uiFab.setVisibility(View.VISIBLE);
            } else {
                uiFab.setVisibility(View.GONE);
            }
        }
        // An existing detail fragment is reused as it is, and outBundle is applied only to a newly
        // made one. The fragment is then placed in mContentId, either content_frame or
        // side_content_frame.
        if (detailFragment == null) {
            detailFragment = new DetailFragment();
            detailFragment.setArguments(outBundle);
        }
        createFragment(detailFragment, mContentId);
    }

    /**
     * ##Создание фрагмента событий
     */
    public void createEventFragment() {
        // The news spinner index is stored before switching, since the spinner will show event
        // categories next. createNewsFragment does the reverse for events.
        saveNewsSpinnerPosition();
        mFragmentService.createEventFragment();
    }

    /**
     * ##Создание фрагмента для новостей
     */
    public void createNewsFragment() {
        saveEventSpinnerPosition();
        mFragmentService.createNewsFragment();
    }

    /**
     * ##Создание фрагмента для чтения позже
     */
    public void createReadLaterFragment() {
        // Both indexes are stored because the read-later list can be reached from either the news
        // or the events list.
        saveNewsSpinnerPosition();
        saveEventSpinnerPosition();
        // The tab layout is inflated once, lazily. With a null parent its layout params come from
        // addView, and index 0 makes it the first child of the toolbar container. It is added
        // again after removeTabLayout took it out.
        if (uiTabLayout == null) {
            uiTabLayout = (TabLayout) LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
        }
        if (uiToolbarContainer != null && uiTabLayout.getParent() == null) {
            uiToolbarContainer.addView(uiTabLayout, 0);
        }
        mFragmentService.createReadLaterFragment();
    }

    /**
     * ##Если устройство было подключено, выполняется запрос, иначе скрывается загрузка
     */
    @Override
    public void downloadContent() {
        // When online, the bus is registered before a PendingDto is posted through the presenter.
        // When offline, both request flags are cleared and loading is hidden, so no request stays
        // marked as running.
        if (hasInternet()) {
            getMainPresenter().registerBus();
            getMainPresenter().postBus(new PendingDto());
        } else {
            preventNewsRequest = false;
            preventEventRequest = false;
            getMainPresenter().toggleLoading("hidden");
        }
    }

    @Override
    public MainActivity getActivity() {
        return this;
    }

    @Override
    public ApiWrapper getApi() {
        return getApiService();
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }

    /**
     * ##Получение спинера категорий
     *
     * @return
     */
    public Spinner getCategorySpinner() {
        return uiCategorySpinner;
    }

    @Override
    public CacheController getController() {
        return getCacheController();
    }

    @Override
    public CoordinatorLayout getCoordinator() {
        return uiCoordinatorLayout;
    }

    /**
     * ##Получение текущей позиции
     *
     * @return
     */
    @Override
    public int getCurrentItem() {
        // The bottom bar's current tab picks the index, not mBottomTabItem. On tab 2 the
        // read-later pager page picks between the lists. For example, tab 2 with pager page 1
        // returns mRecentCurrentItem. Any other tab returns 0.
        int currentTab = mBottomBar.getCurrentTabPosition();
        if (currentTab == 0) {
            return mNewsCurrentItem;
        } else if (currentTab == 1) {
            return mEventCurrentItem;
        } else if (currentTab == 2) {
            if (readLaterFragment != null && readLaterFragment.getCurrentItem() == 0) {
                return mReadLaterCurrentItem;
            } else {
                return mRecentCurrentItem;
            }
        }
        return 0;
    }

    public DetailFragment getDetailFragment() {
        return detailFragment;
    }

    public ArrayAdapter<String> getDropDownAdapter() {
        return mDropDownAdapter;
    }

    @Override
    public EventFragment getEventFragment() {
        return eventFragment;
    }

    /**
     * ##Список событий
     *
     * @return List of {@link DetailShared}
     */
    @Override
    public List<DetailShared> getEventList() {
        if (mEventCollection == null) {
            return new ArrayList<>();
        } else {
            return mEventCollection;
        }
    }

    public int getEventOptionItem() {
        return mEventsOptionItem;
    }

    @Override
    public FloatingActionButton getFabView() {
        return uiFab;
    }

    /**
     * @return String[] array
     */
    public String[] getFilterEvents() {
        return filterEvents;
    }

    /**
     * @return String[] array
     */
    public String[] getFilterNews() {
        return filterNews;
    }

    public FrameLayout getFragmentContent() {
        return uiFragmentContent;
    }

    /**
     * @return String value
     */
    @Override
    public String getFullTitle() {
        return mTitle;
    }

    /**
     * ##Список для текущей вкладки
     *
     * @return List of {@link DetailShared}
     */
    @Override
    public List<DetailShared> getList() {
        // Chosen by mBottomTabItem. Type 2 needs the read-later fragment to choose between
        // read-later (page 0) and recent. Without it, or for an unknown type, a new empty list is
        // returned that nothing else holds.
        if (mBottomTabItem == 0) {
            return getNewsList();
        } else if (mBottomTabItem == 1) {
            return getEventList();
        } else if (mBottomTabItem == 2 && readLaterFragment != null) {
            return readLaterFragment.getCurrentItem() == 0 ? getReadLaterList() : getRecentList();
        }
        return new ArrayList<>();
    }

    @Override
    public Parcelable getListState() {
        return parcelable;
    }

    @Override
    public int getListType() {
        return mBottomTabItem;
    }

    /**
     * ##Пункт меню по типу
     *
     * @return
     */
    public MenuItem getMenuItem(int mItemType) {
        // Types 0 to 3 give the filter, search, language and contact items. Any other value,
        // including a negative one, gives the event item.
        switch (mItemType) {
            case 0:
                return mActionFilter;
            case 1:
                return mActionSearch;
            case 2:
                return mActionLanguage;
            case 3:
                return mActionContact;
        }
        return mActionEvent;
    }

    @Override
    public NewsFragment getNewsFragment() {
        return newsFragment;
    }

    /**
     * ##Список новостей
     *
     * @return List of {@link DetailShared}
     */
    @Override
    public List<DetailShared> getNewsList() {
        if (mNewsCollection == null) {
            return new ArrayList<>();
        } else {
            return mNewsCollection;
        }
    }

    public int getNewsOptionItem() {
        return mNewsOptionItem;
    }

    /**
     * ##Запрос разрешения на запись в календарь
     *
     * @return true or false
     */
    @Override
    public boolean getPermissionCalendar() {
        // The current flag and the shared request code go to the presenter, which decides whether
        // to request calendar permission. Its answer is returned as is.
        return getMainPresenter().requestPermission(mPermissionCalendar, ConstKey.PERMISSIONS_REQUEST);
    }

    @Override
    public MainPresenter getPresenter() {
        return getMainPresenter();
    }

    /**
     * @return true or false
     */
    public boolean getPreventEvent() {
        return preventEventRequest;
    }

    @Override
    public boolean getPreventLoadMore() {
        return mPreventLoadMore;
    }

    /**
     * @return true or false
     */
    public boolean getPreventNews() {
        return preventNewsRequest;
    }

    public ProgressBar getProgressBar() {
        return uiProgressbar;
    }

    /**
     * @return {@link ReadLaterFilter} value object
     */
    @Override
    public ReadLaterFilter getReadLaterFilter() {
        return mFavoriteFilter;
    }

    @Override
    public ReadLaterFragment getReadLaterFragment() {
        return readLaterFragment;
    }

    /**
     * ##Список для чтения позже
     *
     * @return List of {@link DetailShared}
     */
    @Override
    public List<DetailShared> getReadLaterList() {
        if (mReadLaterCollection == null) {
            return new ArrayList<>();
        } else {
            return mReadLaterCollection;
        }
    }

    /**
     * ##Список недавних
     *
     * @return List of {@link DetailShared}
     */
    @Override
    public List<DetailShared> getRecentList() {
        if (mRecentCollection == null) {
            return new ArrayList<>();
        } else {
            return mRecentCollection;
        }
    }

    @Override
    public int getRequestPage() {
        // The shown list's fragment keeps the page, so the list, its detail pager and the
        // load-more dialog go on from the same page. News and events page apart.
        if (mBottomTabItem == 0 && newsFragment != null) {
            return newsFragment.getRequestPage();
        } else if (mBottomTabItem == 1 && eventFragment != null) {
            return eventFragment.getRequestPage();
        }
        // Read-later lists, and news or events whose fragment is gone, fall back to the page
        // stored by setRequestPage.
        return mRequestPage;
    }

    @Override
    public TabLayout getTabLayout() {
        return uiTabLayout;
    }

    /**
     * ##Название выбранной категории
     *
     * @return String value
     */
    @Override
    public String getTabTitle() {
        // Returns the empty string when there is no spinner or no selection, so callers never get
        // null.
        if (uiCategorySpinner != null && uiCategorySpinner.getSelectedItem() != null) {
            return uiCategorySpinner.getSelectedItem().toString();
        } else {
            return "";
        }
    }

    @Override
    public ViewPager getViewPager() {
        // Only the read-later fragment has a pager, and it is returned only while that fragment is
        // added and visible. Otherwise the result is null.
        if (readLaterFragment != null && readLaterFragment.isAdded() && readLaterFragment.isVisible()) {
            return readLaterFragment.getViewPager();
        } else {
            return null;
        }
    }

    /**
     * ##Проверка подключения к сети
     *
     * @return true or false
     */
    @Override
    public boolean isConnected() {
        return hasInternet();
    }

    /**
     * ##Обработка результатов запущенных активити
     *
     * @param mRequestCode
     * @param mResultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int mRequestCode, int mResultCode, Intent data) {
        super.onActivityResult(mRequestCode, mResultCode, data);
        switch (mRequestCode) {
            case ConstKey.FILTER_RESULT_CODE:
                // A new filter is stored, and both read-later and recent lists are replaced with
                // fresh empty lists before resume, so the fragment starts again from nothing under
                // the new filter.
                if (mResultCode == RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    if (mBundle != null) {
                        setReadLaterFilter(mBundle.getParcelable(ConstKey.KEY_READ_LATER_FILTER));
                        if (readLaterFragment != null) {
                            mReadLaterCollection = new ArrayList<>();
                            mRecentCollection = new ArrayList<>();
                            readLaterFragment.resume();
                        }
                    }
                }
                break;
            case ConstKey.TEXT_SIZE_RESULT_CODE:
                if (mResultCode == RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    if (mBundle != null) {
                        FontSizeDto mFontSizeDto = mBundle.getParcelable(ConstKey.KEY_SHARED_DATA);
                        // The new font size reaches the pager adapter only while the detail is on
                        // screen. Otherwise the result has no effect here.
                        if (detailFragment != null && detailFragment.isAdded() && detailFragment.isVisible()) {
                            if (mFontSizeDto != null && detailFragment.getPagerAdapter() != null) {
                                detailFragment.getPagerAdapter().updateFontSize(mFontSizeDto.getCurrentSize());
                            }
                        }
                    }
                }
                break;
            case ConstKey.LIST_ESCAPE_CODE:
                if (mResultCode == RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    if (mBundle != null) {
                        int mPosition = mBundle.getInt(ConstKey.KEY_PAGER_UNKNOWN_INDEX);
                        int mUpdatedSize = 0;
                        // mBottomTabItem is set before setRequestPage because that method uses it
                        // to choose which fragment gets the page. A negative position skips
                        // everything except this type update.
                        mBottomTabItem = mBundle.getInt(ConstKey.KEY_RETURN_TYPE);
                        if (mPosition >= 0) {
                            setRequestPage(mBundle.getInt(ConstKey.KEY_REQUEST_PAGE));
                            if (mBundle.containsKey(ConstKey.KEY_PARCELABLE_STATE)) {
                                parcelable = mBundle.getParcelable(ConstKey.KEY_PARCELABLE_STATE);
                            }
                            if (mBottomTabItem == 0) {
                                mNewsCollection = mBundle.getParcelableArrayList(ConstKey.KEY_SHARED_DATA);
                                if (mNewsCollection != null) {
                                    mUpdatedSize = mNewsCollection.size();
                                    mNewsCurrentItem = mPosition;
                                } else {
                                    // With no list in the result, the method returns before the
                                    // counter update, although the type, page and scroll state
                                    // have already been changed.
                                    return;
                                }
                            } else if (mBottomTabItem == 1) {
                                mEventCollection = mBundle.getParcelableArrayList(ConstKey.KEY_SHARED_DATA);
                                if (mEventCollection != null) {
                                    mUpdatedSize = mEventCollection.size();
                                    mEventCurrentItem = mPosition;
                                } else {
                                    return;
                                }
                            }
                            // With type 2 neither list is replaced, so mUpdatedSize stays 0 and
                            // the counter shows, for example, "3 / 0" for position 2.
                            if (detailFragment != null && detailFragment.isAdded() && detailFragment.isVisible()) {
                                detailFragment.prepareData();
                            }
                            // The text is built from the chosen position plus one and the list size.
                            // For example, position 1 with 25 items gives "2 / 25".
                            updateUiCounter((mPosition + 1) + " / " + mUpdatedSize);
                        }
                    }
                }
                break;
        }
    }

    /**
     * ##Обработка кнопки назад устройства
     */
    @Override
    public void onBackPressed() {
        // The fragment in content_frame is destroyed and its reference cleared before the back
        // action is handled, so leaving the detail later builds a new one.
        Fragment mFragment = getFM().findFragmentById(R.id.content_frame);
        onBackStackFragmentCheckup(mFragment);
        if (!AppStart.getApp().getConfig().isTabletAndHorizontal()) {
            // On phones, back from the detail restores the list chrome and pops one back-stack
            // entry, while back from a list closes the activity. On horizontal tablets the whole
            // back stack is popped and the activity finishes.
            if (mFragment instanceof DetailFragment) {
                backFromDetail();
                getFM().popBackStack();
            } else {
                finish();
            }
        } else {
            getFM().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            finish();
        }
    }

    /**
     * ##Создание активити и фрагментов
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The presenter gets the view only after ButterKnife has bound the fields, so its
        // callbacks find the widgets set.
        getMainPresenter().injectView(this);
        if (uiToolBar != null) {
            setSupportActionBar(uiToolBar);
            uiActionBar = getSupportActionBar();
            // On tablets the toolbar gets no scroll flags and the app bar loses its
            // CoordinatorLayout behavior, so the bar stays fixed instead of scrolling away. The
            // toolbar's params object is changed in place.
            if (AppStart.getApp().getConfig().isDeviceTablet()) {
                AppBarLayout.LayoutParams mToolbarParams = (AppBarLayout.LayoutParams) uiToolBar.getLayoutParams();
                CoordinatorLayout.LayoutParams mAppbarParams = (CoordinatorLayout.LayoutParams) uiAppBarLayout.getLayoutParams();
                mToolbarParams.setScrollFlags(0);
                mAppbarParams.setBehavior(null);
                uiAppBarLayout.setLayoutParams(mAppbarParams);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StateListAnimator stateListAnimator = new StateListAnimator();
                stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(uiAppBarLayout, "elevation", 0));
                uiAppBarLayout.setElevation(0);
                uiAppBarLayout.setStateListAnimator(stateListAnimator);
            }
        }
        mNetworkChangeReceiver = new NetworkChangeReceiver(getMainPresenter());
        mFragmentService = new FragmentService(this);
        if (uiFab != null) {
            mTotalScale = uiFab.getScaleX();
        }
        // The category adapter starts empty and uses the same item layout for the closed spinner
        // and its drop-down list.
        mDropDownAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.category_item);
        mDropDownAdapter.setDropDownViewResource(R.layout.spinner_item);
        if (savedInstanceState != null) {
            // Only news and events lists are read back. Read-later and recent lists are not part
            // of the saved state, so they keep their empty initial lists.
            mPreventLoadMore = savedInstanceState.getBoolean(ConstKey.KEY_PREVENT_LOAD_MORE, false);
            mNewsCollection = savedInstanceState.getParcelableArrayList(ConstKey.KEY_NEWS_DATA);
            mEventCollection = savedInstanceState.getParcelableArrayList(ConstKey.KEY_EVENT_DATA);
            mNewsCurrentItem = savedInstanceState.getInt(ConstKey.KEY_PAGER_NEWS_INDEX);
            mEventCurrentItem = savedInstanceState.getInt(ConstKey.KEY_PAGER_EVENT_INDEX);
            mReadLaterCurrentItem = savedInstanceState.getInt(ConstKey.KEY_PAGER_READ_INDEX);
            mRecentCurrentItem = savedInstanceState.getInt(ConstKey.KEY_PAGER_RECENT_INDEX);
            mTitle = savedInstanceState.getString(ConstKey.KEY_TITLE);
            mPermissionCalendar = savedInstanceState.getBoolean(ConstKey.KEY_PERMISSION_CALENDAR);
            mNewsOptionItem = savedInstanceState.getInt(ConstKey.KEY_SELECTABLE_NEWS);
            mEventsOptionItem = savedInstanceState.getInt(ConstKey.KEY_SELECTABLE_EVENTS);
            int mCurrentPosition = savedInstanceState.getInt(ConstKey.KEY_CURRENT_POSITION);
            // Fragments restored by the FragmentManager are fetched only to be destroyed and
            // dropped. Together with clearing the side frame and popping the whole back stack,
            // this leaves nothing restored on screen before the detail is rebuilt.
            detailFragment = (DetailFragment) getFM().getFragment(savedInstanceState, FRAGMENT_DETAIL_STATE);
            newsFragment = (NewsFragment) getFM().getFragment(savedInstanceState, FRAGMENT_NEWS_STATE);
            eventFragment = (EventFragment) getFM().getFragment(savedInstanceState, FRAGMENT_EVENT_STATE);
            readLaterFragment = (ReadLaterFragment) getFM().getFragment(savedInstanceState, FRAGMENT_READ_LATER_STATE);
            if (detailFragment != null) {
                detailFragment.destroy();
                detailFragment = null;
            }
            if (newsFragment != null) {
                newsFragment.destroy();
                newsFragment = null;
            }
            if (eventFragment != null) {
                eventFragment.destroy();
                eventFragment = null;
            }
            if (readLaterFragment != null) {
                readLaterFragment.destroy();
                readLaterFragment = null;
            }
            clearFragment(new int[]{R.id.side_content_frame});
            getFM().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The bottom bar gets its saved tab first, so getCurrentTabPosition below reflects the
            // tab that was open before the restart.
            createBottomBar(savedInstanceState);
            if (mBottomBar != null) {
                int currentTab;
                Bundle outBundle = new Bundle();
                currentTab = mBottomBar.getCurrentTabPosition();
                if (currentTab == 0) {
                    // A list without the saved index, such as one not loaded yet, opens no detail.
                    if (mNewsCollection != null && mNewsCollection.size() > mNewsCurrentItem) {
                        // Only the item id and type go into the bundle. createDetailAtCost then
                        // opens the detail in content_frame or the side frame, depending on the
                        // device.
                        outBundle.putInt(ConstKey.KEY_ID, mNewsCollection.get(mNewsCurrentItem).getId());
                        outBundle.putInt(ConstKey.KEY_TYPE, mNewsCollection.get(mNewsCurrentItem).getType());
                        createDetailAtCost(outBundle);
                    }
                } else if (currentTab == 1) {
                    if (mEventCollection != null && mEventCollection.size() > mEventCurrentItem) {
                        outBundle.putInt(ConstKey.KEY_ID, mEventCollection.get(mEventCurrentItem).getId());
                        outBundle.putInt(ConstKey.KEY_TYPE, mEventCollection.get(mEventCurrentItem).getType());
                        createDetailAtCost(outBundle);
                    }
                } else if (currentTab == 2 && (readLaterFragment != null)) {
                    if (mCurrentPosition == 0) {
                        if (mReadLaterCollection.size() <= mReadLaterCurrentItem) {
                            mReadLaterCurrentItem = 0; // позиция вне списка - сброс на начало
                        }
                        int mPos = mReadLaterCurrentItem;
                        if (mReadLaterCollection != null && mReadLaterCollection.size() > 0) {
                            outBundle.putInt(ConstKey.KEY_ID, mReadLaterCollection.get(mPos).getId());
                            outBundle.putInt(ConstKey.KEY_TYPE, mReadLaterCollection.get(mPos).getType());
                            mPreventLoadMore = true;
                            createDetailAtCost(outBundle);
                        }
                    } else {
                        if (mRecentCollection.size() <= mRecentCurrentItem) {
                            mRecentCurrentItem = 0;
                        }
                        int mPos = mRecentCurrentItem;
                        if (mRecentCollection != null && mRecentCollection.size() > 0) {
                            outBundle.putInt(ConstKey.KEY_ID, mRecentCollection.get(mPos).getId());
                            outBundle.putInt(ConstKey.KEY_TYPE, mRecentCollection.get(mPos).getType());
                            mPreventLoadMore = true;
                            createDetailAtCost(outBundle);
                        }
                    }
                    readLaterFragment.setCurrentItem(mCurrentPosition);
                }
            }
        } else {
            createBottomBar(null);
            // On a fresh start the calendar flag comes from the actual permission state, not the
            // default true.
            int mPermissionResult = getMainPresenter().checkForPermission(this, Manifest.permission.WRITE_CALENDAR);
            mPermissionCalendar = mPermissionResult == PackageManager.PERMISSION_GRANTED;
            Intent mIntent = getIntent();
            Bundle mBundle = mIntent.getExtras();
            // A launch from the widget opens the fragment for the section type passed in, then
            // WidgetLoadNews is built with the same type and extras.
            if (mBundle != null && mBundle.getBoolean(ConstKey.KEY_FROM_WIDGET, false)) {
                int mType = mBundle.getInt(ConstKey.KEY_SECTION_TYPE);
                getMainPresenter().fragmentBySecType(mType, mBundle);
                new WidgetLoadNews(this, mType, mBundle);
            }
            Uri intentData = mIntent.getData();
            // Only hierarchical URIs (with a scheme followed by a slash, such as http links) are
            // passed to the presenter, as the full data string.
            if (intentData != null && intentData.isHierarchical()) {
                getMainPresenter().createLinkedView(mIntent.getDataString());
            }
        }
    }

    /**
     * ##Создание меню. Инфлейтинг
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        mActionFilter = menu.findItem(R.id.action_filters);
        mActionSearch = menu.findItem(R.id.action_search);
        mActionLanguage = menu.findItem(R.id.action_language);
        mActionContact = menu.findItem(R.id.action_contact);
        mActionEvent = menu.findItem(R.id.action_event);
        mActionTextSize = menu.findItem(R.id.action_text_size);
        if (mActionTextSize != null) {
            // The text-size item starts visible only on horizontal tablets. createDetailView turns
            // it on on phones while the detail is open.
            if (AppStart.getApp().getConfig().isTabletAndHorizontal()) {
                mActionTextSize.setVisible(true);
            } else {
                mActionTextSize.setVisible(false);
            }
        }
        if (mActionLanguage != null) {
            mActionLanguage.setVisible(true);
        }
        if (mActionContact != null) {
            mActionContact.setVisible(true);
        }
        return true;
    }

    /**
     * ##Уничтожение
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each fragment gets its own destroy call before the reference is dropped. After that,
        // views, menu items and lists are set to null, so the list getters fall back to new empty
        // lists.
        if (detailFragment != null) {
            detailFragment.destroy();
            detailFragment = null;
        }
        if (newsFragment != null) {
            newsFragment.destroy();
            newsFragment = null;
        }
        if (eventFragment != null) {
            eventFragment.destroy();
            eventFragment = null;
        }
        if (readLaterFragment != null) {
            readLaterFragment.destroy();
            readLaterFragment = null;
        }
        if (uiFab != null) {
            uiFab.setOnClickListener(null);
            uiFab = null;
        }
        if (mFragmentService != null) {
            mFragmentService.destroy();
            mFragmentService = null;
        }
        if (uiTabLayout != null) {
            uiTabLayout.removeAllTabs();
            uiTabLayout.removeAllViews();
            uiTabLayout = null;
        }
        if (uiToolbarContainer != null) {
            uiToolbarContainer.removeAllViews();
            uiToolbarContainer = null;
        }
        uiToolBar = null;
        uiActionBar = null;
        mFavoriteFilter = null;
        mRevealDto = null;
        mHideDto = null;
        uiFragmentContent = null;
        uiProgressbar = null;
        mActionFilter = null;
        mActionSearch = null;
        mActionLanguage = null;
        mActionContact = null;
        mActionEvent = null;
        mActionTextSize = null;
        if (mBottomBar != null) {
            mBottomBar.removeAllViews();
            mBottomBar = null;
        }
        mTotalToRead = null;
        mDropDownAdapter = null;
        filterNews = null;
        filterEvents = null;
        uiProgressbar = null;
        uiFragmentContent = null;
        uiCoordinatorLayout = null;
        uiCategorySpinner = null;
        uiAppBarLayout = null;
        uiCounter = null;
        parcelable = null;
        mNewsCollection = null;
        mEventCollection = null;
        mReadLaterCollection = null;
        mRecentCollection = null;
        // The receiver's own destroy runs here. Its registration was already removed in onPause.
        if (mNetworkChangeReceiver != null) {
            mNetworkChangeReceiver.destroy();
            mNetworkChangeReceiver = null;
        }
    }

    /**
     * ##Нажатие на ФАБ кнопку
     */
    @Optional
    @OnClick(R.id.fab)
    public void onFabClick() {
        getPresenter().onFabClick();
    }

    /**
     * ##Слушатель нажатий на выпадающий список
     *
     * @param mPosition
     */
    @OnItemSelected(R.id.category_spinner)
    public void onItemSelect(int mPosition) {
        // The first selection after the flag is raised is swallowed. A spinner reports its initial
        // selection when it is laid out, and that should not count as a user choice.
        if (mPreventClick) {
            mPreventClick = false;
            return;
        }
        getMainPresenter().onCategoryItemSelect(mPosition);
    }

    /**
     * ##Блокировка кнопки меню устройства
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is consumed and goes no further. Every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * ##Обработчик касаний меню
     *
     * @param mItem
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        return getMainPresenter().onOptionsItemSelected(mItem);
    }

    /**
     * ##Останавливает обработчик событий
     */
    @Override
    protected void onPause() {
        // The presenter pauses first, then the connectivity receiver is unregistered. This matches
        // onResume, which registers it, so each unregister follows one register.
        getMainPresenter().onPause();
        unregisterReceiver(mNetworkChangeReceiver);
        super.onPause();
    }

    /**
     * ##Запрос на получение разрешения от пользователя (Zero - даны)
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case ConstKey.PERMISSIONS_REQUEST:
                Map<String, Integer> mPermissionResult = new HashMap<>();
                // Results are keyed by permission name, so the calendar check does not depend on
                // the order of the request.
                for (int mIndex = 0; mIndex < permissions.length; mIndex++) {
                    mPermissionResult.put(permissions[mIndex], grantResults[mIndex]);
                }
                // An empty result, as when the request is interrupted, leaves mPermissionCalendar
                // unchanged.
                if (mPermissionResult.size() > 0) {
                    if (mPermissionResult.containsKey(Manifest.permission.WRITE_CALENDAR)
                            && mPermissionResult.get(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                        mPermissionCalendar = true;
                    } else {
                        mPermissionCalendar = false;
                        // The snackbar appears only when Android says a rationale should be shown.
                        // Its action asks again, passing the flag, which is false at this point.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                            Snackbar mErrorCalendar = Snackbar.make(uiCoordinatorLayout, getResources().getString(R.string.permissionEvent), Snackbar.LENGTH_LONG);
                            TextView mErrorText = mErrorCalendar.getView().findViewById(R.id.snackbar_text);
                            mErrorText.setTextColor(Color.WHITE);
                            mErrorCalendar.setActionTextColor(ContextCompat.getColor(this, R.color.textGray));
                            mErrorCalendar.setAction(getResources().getString(R.string.permissionEnable), view -> getMainPresenter().requestPermission(mPermissionCalendar, ConstKey.PERMISSIONS_REQUEST));
                            mErrorCalendar.show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * ##Возобновляет вызовы методов
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        getMainPresenter().onResume();
        // Registered for CONNECTIVITY_ACTION broadcasts while the activity is in the foreground.
        // The receiver was built with the presenter in onCreate.
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * ##Сохранение данных
     *
     * @param mOutState
     */
    @Override
    public void onSaveInstanceState(Bundle mOutState) {
        // The read-later pager page is saved so onCreate can return to it. putFragment is called
        // only for fragments still added to the FragmentManager.
        if (readLaterFragment != null && readLaterFragment.isAdded()) {
            mOutState.putInt(ConstKey.KEY_CURRENT_POSITION, readLaterFragment.getCurrentItem());
        }
        if (detailFragment != null && detailFragment.isAdded()) {
            getFM().putFragment(mOutState, FRAGMENT_DETAIL_STATE, detailFragment);
        }
        if (newsFragment != null && newsFragment.isAdded()) {
            getFM().putFragment(mOutState, FRAGMENT_NEWS_STATE, newsFragment);
        }
        if (eventFragment != null && eventFragment.isAdded()) {
            getFM().putFragment(mOutState, FRAGMENT_EVENT_STATE, eventFragment);
        }
        if (readLaterFragment != null && readLaterFragment.isAdded()) {
            getFM().putFragment(mOutState, FRAGMENT_READ_LATER_STATE, readLaterFragment);
        }
        mOutState.putBoolean(ConstKey.KEY_PREVENT_LOAD_MORE, mPreventLoadMore);
        mOutState.putBoolean(ConstKey.KEY_PERMISSION_CALENDAR, mPermissionCalendar);
        mOutState.putInt(ConstKey.KEY_SELECTABLE_NEWS, mNewsOptionItem);
        mOutState.putInt(ConstKey.KEY_SELECTABLE_EVENTS, mEventsOptionItem);
        mOutState.putStringArray(ConstKey.KEY_NEWS_ARRAY, filterNews);
        mOutState.putStringArray(ConstKey.KEY_EVENTS_ARRAY, filterEvents);
        mOutState.putInt(ConstKey.KEY_PAGER_NEWS_INDEX, mNewsCurrentItem);
        mOutState.putInt(ConstKey.KEY_PAGER_EVENT_INDEX, mEventCurrentItem);
        mOutState.putInt(ConstKey.KEY_PAGER_READ_INDEX, mReadLaterCurrentItem);
        mOutState.putInt(ConstKey.KEY_PAGER_RECENT_INDEX, mRecentCurrentItem);
        mOutState.putString(ConstKey.KEY_TITLE, mTitle);
        // The lists are copied into ArrayList because the bundle stores only ArrayList. Read-later
        // and recent lists are not saved, and super is called last, after every value is written.
        mOutState.putParcelableArrayList(ConstKey.KEY_NEWS_DATA, new ArrayList<>(mNewsCollection));
        mOutState.putParcelableArrayList(ConstKey.KEY_EVENT_DATA, new ArrayList<>(mEventCollection));
        if (mBottomBar != null) {
            mOutState.putParcelable(ConstKey.KEY_BOTTOM_BAR_LAYOUT, mBottomBar.onSaveInstanceState());
        }
        super.onSaveInstanceState(mOutState);
    }

    /**
     * ##Запуск презентера
     */
    @Override
    protected void onStart() {
        super.onStart();
        getMainPresenter().onStart();
    }

    /**
     * ##Удаление таб-лейаута
     */
    @Override
    public void removeTabLayout() {
        if (uiToolbarContainer != null) {
            // The tab layout is only taken out of the container. The field keeps the instance, so
            // createReadLaterFragment can put it back without inflating it again.
            uiToolbarContainer.removeView(uiTabLayout);
        }
    }

    /**
     * ##Установка типа текущего списка
     *
     * @param mPosition
     */
    public void setBottomTabItem(int mPosition) {
        this.mBottomTabItem = mPosition;
    }

    /**
     * ##Установка текущей позиции
     *
     * @param mCurrentItem
     */
    @Override
    public void setCurrentItem(int mCurrentItem) {
        // Mirrors getCurrentItem. The bottom bar's tab, and on tab 2 the read-later pager page,
        // decide which index gets the value.
        int currentTab = mBottomBar.getCurrentTabPosition();
        if (currentTab == 0) {
            mNewsCurrentItem = mCurrentItem;
        } else if (currentTab == 1) {
            mEventCurrentItem = mCurrentItem;
        } else if (currentTab == 2) {
            if (readLaterFragment != null && readLaterFragment.getCurrentItem() == 0) {
                mReadLaterCurrentItem = mCurrentItem;
            } else {
                mRecentCurrentItem = mCurrentItem;
            }
        }
    }

    public void setDisableFab(boolean mDisableFab) {
        this.mDisableFab = mDisableFab;
    }

    public void setEventCurrentItem(int mCurrentItem) {
        this.mEventCurrentItem = mCurrentItem;
    }

    /**
     * ##Установка фрагмента
     *
     * @param fragment
     */
    @Override
    public void setFragment(Fragment fragment) {
        // Only list fragments are recorded here. A detail fragment, or any other type, is ignored.
        if (fragment instanceof NewsFragment) {
            newsFragment = (NewsFragment) fragment;
        } else if (fragment instanceof EventFragment) {
            eventFragment = (EventFragment) fragment;
        } else if (fragment instanceof ReadLaterFragment) {
            readLaterFragment = (ReadLaterFragment) fragment;
        }
    }

    public void setNewsCurrentItem(int mCurrentItem) {
        this.mNewsCurrentItem = mCurrentItem;
    }

    /**
     * ##Пропуск следующего выбора в выпадающем списке
     *
     * @param value
     */
    public void setPreventClick(boolean value) {
        mPreventClick = value;
    }

    /**
     * ##Запуск запроса на получение новых событий
     *
     * @param preventValue
     */
    public void setPreventEvents(boolean preventValue) {
        this.preventEventRequest = preventValue;
    }

    /**
     * ##Запуск запроса на получение новых новостей
     *
     * @param preventValue
     */
    public void setPreventNews(boolean preventValue) {
        this.preventNewsRequest = preventValue;
    }

    public void setReadLaterCurrentItem(int mCurrentItem) {
        this.mReadLaterCurrentItem = mCurrentItem;
    }

    /**
     * ##Установка фильтров для будущей загрузки
     *
     * @param favoriteFilter
     */
    @Override
    public void setReadLaterFilter(ReadLaterFilter favoriteFilter) {
        this.mFavoriteFilter = favoriteFilter;
    }

    public void setRecentCurrentItem(int mCurrentItem) {
        this.mRecentCurrentItem = mCurrentItem;
    }

    /**
     * ##Установка страницы для будущего запроса
     *
     * @param mRequestPage
     */
    @Override
    public void setRequestPage(int mRequestPage) {
        // The value is stored as the fallback and also pushed into the fragment of the current
        // list type. For example, type 1 with an events fragment present sets the page in both
        // places.
        this.mRequestPage = mRequestPage;
        if (mBottomTabItem == 0 && newsFragment != null) {
            newsFragment.setRequestPage(mRequestPage);
        } else if (mBottomTabItem == 1 && eventFragment != null) {
            eventFragment.setRequestPage(mRequestPage);
        }
    }

    /**
     * ##Изменение показываемого списка
     *
     * @param mValue
     */
    public void setShowNews(boolean mValue) {
        mShowNews = mValue;
    }

    /**
     * ##Установка признака выбранной вкладки
     *
     * @param value
     */
    @Override
    public void setTabSelected(boolean value) {
        mTabSelected = value;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * ##Сеть доступна: показ ФАБ кнопки и повтор отложенного запроса
     */
    @Override
    public void showContent() {
        // With the network back, the FAB is shown again if the detail is on screen. A PendingDto
        // is posted on the default EventBus so a waiting request can run.
        setHasInternet(true);
        if (getDetailFragment() != null && getDetailFragment().isAdded() && getDetailFragment().isVisible()) {
            animateFab(true);
        }
        EventBus.getDefault().post(new PendingDto());
    }

    /**
     * ##Сеть недоступна: скрытие ФАБ кнопки и уведомление
     */
    @Override
    public void showInternetError() {
        // The FAB animates out, whatever is shown, and a short toast reports the lost connection.
        setHasInternet(false);
        animateFab(false);
        Toast.makeText(this, R.string.network_title, Toast.LENGTH_SHORT).show();
    }

    /**
     * ##Показывать ли новости
     *
     * @return
     */
    public boolean toShowNews() {
        return mShowNews;
    }

    /**
     * ##Визуализация кол-ва новостей // не прочтенных
     *
     * @param mCount
     */
    public void updateBottomBadge(int mCount) {
        if (mTotalToRead != null) {
            // A count of 0 removes the badge. Any other value, negative ones included, refetches
            // the tab from the bar before setting the count. Nothing happens while no tab is
            // cached.
            if (mCount == 0) {
                mTotalToRead.removeBadge();
            } else {
                mTotalToRead = mBottomBar.getTabWithId(R.id.tab_readlater);
                mTotalToRead.setBadgeCount(mCount);
            }
        }
    }

    /**
     * ##Обновление фрагмента детального просмотра
     *
     * @param outBundle
     */
    @Override
    public void updateDetailView(Bundle outBundle) {
        // The first call creates the detail in the side frame. Later calls reset the existing
        // fragment with the item type only; the id in the bundle is not passed on.
        if (detailFragment == null) {
            createDetailView(outBundle, R.id.side_content_frame);
        } else {
            detailFragment.resetFragment(outBundle.getInt(ConstKey.KEY_TYPE));
        }
    }

    /**
     * ##Обновление вкладок для языков
     *
     * @param resources
     */
    @Override
    public void updateTabViews(Resources resources) {
        // The tabs are rebuilt from the tab xml. The cached badge tab is not refreshed here, and
        // updateBottomBadge fetches it again before setting a count.
        mBottomBar.setItems(R.xml.bottombar_tabs);
    }

    /**
     * ##Обновление счётчика страниц
     *
     * @param mText
     */
    @Override
    public void updateUiCounter(String mText) {
        if (uiCounter != null) {
            uiCounter.setText(mText);
        }
    }

    /**
     * ##Была ли выбрана вкладка
     *
     * @return
     */
    @Override
    public boolean wasSelected() {
        return mTabSelected;
    }
}
