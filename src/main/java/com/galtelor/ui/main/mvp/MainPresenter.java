/*
 * Coordinates the main screen by holding its view weakly and delegating background work to a
 * MainModel, turning tab, category, menu, pager, favorite and calendar actions into calls on
 * MainActivity and its fragments. injectView must run first, because it supplies both the view
 * reference and the model that the other methods use. The presenter subscribes to EventBus only
 * between onResume and onPause, so connectivity, pending-download and counter events reach it only
 * while the screen is in the foreground. onDestroy unregisters from the bus and drops the view,
 * model and snackbar, after which getView throws. The snackbar field is shared between successive
 * calendar clicks so that removing an event can dismiss the pending undo.
 */
package com.galtelor.ui.main.mvp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galtelor.AppCache;
import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.db.source.UnseenSource;
import com.galtelor.domain.interfaces.DetailFragmentInterface;
import com.galtelor.domain.interfaces.PageScrolledInterface;
import com.galtelor.domain.models.Event;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.models.dto.PendingDto;
import com.galtelor.domain.models.dto.ToReadCounter;
import com.galtelor.domain.models.dto.UnseenDto;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ConnectivityResult;
import com.galtelor.domain.utils.DebugUtil;
import com.galtelor.ui.base.activity.DialogReadLaterFilter;
import com.galtelor.ui.base.activity.DialogTextSizeActivity;
import com.galtelor.ui.contact.activity.DialogContactActivity;
import com.galtelor.ui.language.activity.DialogLanguageActivity;
import com.galtelor.ui.loadmore.activity.DialogLoadMoreActivity;
import com.galtelor.ui.main.activity.MainActivity;
import com.galtelor.ui.search.activity.DialogSearchActivity;
import com.galtelor.ui.main.fragments.DetailFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter implements MainHelper.Presenter {
    /**
     * Holds the view weakly so the presenter does not keep the screen alive; it is null before
     * injectView and after onDestroy.
     */
    WeakReference<MainHelper.View> mMainView;
    MainHelper.Model mMainModel;
    /**
     * Holds the last "added to calendar" snackbar, so a later remove click can dismiss it before
     * its undo action can send a second remove.
     */
    Snackbar mEventSnack;

    @Override
    public MainHelper.View getView() throws NullPointerException {
        // Any exception from dereferencing a null mMainView is rethrown as a plain
        // NullPointerException; a cleared weak reference returns null instead, so the caller's
        // next dereference fails.
        try {
            return mMainView.get();
        } catch (Exception e) {
            throw new NullPointerException();
        }
    }

    @Override
    public boolean hasView(){
        // Checks only that injectView ran and onDestroy has not; it does not check whether the
        // weakly held view still exists.
        return mMainView != null;
    }

    @Override
    public void changeCultureIfNecessary(String language) {
        // Does nothing when the language already matches the stored culture; a null language
        // throws here. For "el" while the current culture is "en", the new culture is stored, the
        // resource locale is switched and the tab labels are rebuilt.
        if(!language.equals(AppStart.getApp().getCulture().getCurrentCulture())){
            AppStart.getApp().getCulture().updateCurrentCulture(language);
            Locale locale = new Locale(language);
            Resources res = getView().getAppContext().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            // setLocale exists from API 17; older devices need the public locale field instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                conf.setLocale(locale);
            } else {
                conf.locale = locale;
            }
            // Applies the locale to the app context's resources, so later string lookups and the
            // tab views rebuilt below use the new language.
            res.updateConfiguration(conf, dm);
            getView().updateTabViews(res);
        }
    }

    public void injectView(MainHelper.View view){
        mMainView = new WeakReference<>(view);
        // The model receives this presenter so it can call back into it.
        mMainModel = new MainModel(this);
    }

    @Override
    public void onStart(){
        // Runs the cache check on every start, not only the first one.
        clearAppCache();
    }

    @Override
    public void onResume(){
        registerBus();
    }

    @Override
    public void onPause(){
        unregisterBus();
    }

    @Override
    public void onDestroy(){
        // Unregisters before nulling the view, so no bus event can reach getView after the view is
        // gone.
        unregisterBus();
        mMainView = null;
        if(mMainModel != null) { mMainModel.onDestroy();    mMainModel = null;  }
        mEventSnack = null;
    }

    @Override
    public CacheController getCacheController() {
        return getView().getActivity().getCacheController();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkInternetAvailability(ConnectivityResult result) {
        // A null result is ignored, leaving the current content or error state unchanged.
        if(result != null) {
            if(result.isConnected()) {
                getView().showContent();
            } else {
                getView().showInternetError();
            }
        }
    }

    @Override
    public void onBottomItemSelect(int menuItem) {
        MainActivity mainActivity = getView().getActivity();
        mainActivity.setBottomTabItem(menuItem);
        // Index 2 is the read-later tab, the only one where the floating button is disabled.
        mainActivity.setDisableFab(menuItem == 2);  // read later
        // An index outside 0 to 2 updates the tab and button state but creates no fragment.
        switch (menuItem) {
            case 0:
                mainActivity.createNewsFragment();
                break;
            case 1:
                mainActivity.createEventFragment();
                break;
            case 2:
                mainActivity.createReadLaterFragment();
                break;
        }
    }

    @Override
    public void onCategoryItemSelect(int mPosition) {
        MainActivity mainActivity = getView().getActivity();
        // Uses the detail pager's current page, or 0 when there is no detail fragment or pager,
        // and stores it in whichever list fragment is visible; the read-later fragment has two
        // pages, with 0 for read-later and any other for recent.
        int position = 0;
        if(mainActivity.getDetailFragment() != null && mainActivity.getDetailFragment().getViewPager() != null) {
            position = mainActivity.getDetailFragment().getViewPager().getCurrentItem();
        }
        if(mainActivity.getNewsFragment() != null && mainActivity.getNewsFragment().isVisible()) {
            mainActivity.setNewsCurrentItem(position);
        } else if(mainActivity.getEventFragment() != null && mainActivity.getEventFragment().isVisible()) {
            mainActivity.setEventCurrentItem(position);
        } else if(mainActivity.getReadLaterFragment() != null && mainActivity.getReadLaterFragment().isVisible()) {
            if(mainActivity.getReadLaterFragment().getCurrentItem() == 0){
                mainActivity.setReadLaterCurrentItem(position);
            } else {
                mainActivity.setRecentCurrentItem(position);
            }
        }
        // Hides the progress bar and makes the content invisible while keeping its layout space,
        // before the list is reloaded.
        toggleLoading("hidden");

        if(mainActivity.toShowNews() && mainActivity.getNewsFragment() != null
                && mainActivity.getNewsFragment().isAdded() && mainActivity.getNewsFragment().isVisible()){
            // mPosition indexes the filter title array, so it must lie within that array's bounds.
            // The list is cleared before the fragment update so the fragment rebuilds from empty.
            String title = mainActivity.getFilterNews()[mPosition];
            mainActivity.setTitle(title);
            mainActivity.getNewsList().clear();
            mainActivity.getNewsFragment().updateNewsFragment(mPosition, title);
        } else if(!mainActivity.toShowNews() && mainActivity.getEventFragment() != null
                && mainActivity.getEventFragment().isAdded() && mainActivity.getEventFragment().isVisible()){
            String title = mainActivity.getFilterEvents()[mPosition];
            mainActivity.setTitle(title);
            mainActivity.getEventList().clear();
            mainActivity.getEventFragment().updateEventFragment(mPosition, title);
        }
    }

    @Override
    public void onCalendarButton(DetailFragmentInterface dfi, final android.view.View favoriteButton, final int visiblePosition, boolean clickState) {
        MainActivity mainActivity = getView().getActivity();
        // visiblePosition indexes the fragment's list and must be in range.
        final DetailShared detailShared = dfi.getList().get(visiblePosition);
        // clickState is the button state before the click, so false means adding the item to the
        // calendar.
        if(!clickState){  //not selected
            mMainModel.startCalendarOp(true, new Event(detailShared.getId(), -1L, detailShared.getTitle(), detailShared.getIntro(), detailShared.getDateStart(), detailShared.getDateFinish(), visiblePosition));
            mEventSnack = Snackbar.make(mainActivity.getCoordinator(), R.string.add_calendar, Snackbar.LENGTH_LONG);
            mEventSnack.setActionTextColor(ContextCompat.getColor(mainActivity, R.color.textGray));
            // The undo action deselects the button and issues a remove that needs only the item
            // id.
            mEventSnack.setAction(R.string.snackbar_action, v -> {
                favoriteButton.setSelected(false);
                mMainModel.startCalendarOp(false, new Event(detailShared.getId()));
            });
            // Colors the snackbar message white; the action text was set to gray above.
            TextView sbTextView = mEventSnack.getView().findViewById(R.id.snackbar_text);
            sbTextView.setTextColor(Color.WHITE);
            mEventSnack.show();
        } else { //remove if snackbar not shown
            // Dismisses a visible add-snackbar so its undo cannot issue a second remove for the
            // same item.
            if(mEventSnack != null && mEventSnack.isShown()){
                mEventSnack.dismiss();
            }
            mMainModel.startCalendarOp(false, new Event(detailShared.getId()));
        }
    }

    @Override
    public void onFavoriteButton(DetailFragmentInterface dfi, int visiblePosition, boolean clickState) {
        MainActivity mainActivity = getView().getActivity();
        final DetailShared detailShared = dfi.getList().get(visiblePosition);
        // The unseen counter is read, changed by one, posted on the bus and then saved, so the
        // badge updates before the value is stored.
        UnseenSource unseenSource = new UnseenSource();
        UnseenDto unseenDto = unseenSource.getUnseen();

        if(!clickState){
            unseenDto.increaseCount();
            // Uses the 90-size image for the item and derives the large image by replacing "/180/"
            // with "/360/"; for example, ".../180/a.jpg" becomes ".../360/a.jpg", and a URL
            // without "/180/" is left unchanged.
            detailShared.setImg(detailShared.getImg90());
            detailShared.setImgB(detailShared.getImg90().replace("/180/", "/360/"));

            // The last argument is false when adding to read-later and true when removing; the
            // changed item is then written back into the activity's list at the same position.
            mainActivity.getCacheController().manageReadLaterItems(mainActivity, detailShared, false);
            mainActivity.getList().set(visiblePosition, detailShared);

            AppStart.getApp().sendDetailAnalyticView("Article as favorite", detailShared.getTitle(), detailShared.getCatTitle(), detailShared.getId());

        } else {
            unseenDto.decreaseCount();
            mainActivity.getCacheController().manageReadLaterItems(mainActivity, detailShared, true);
            mainActivity.getList().set(visiblePosition, detailShared);
        }
        // Received by updateIt, which sets the bottom badge to this count.
        postBus(new ToReadCounter(unseenDto.getCount()));
        unseenSource.updateUnseen(unseenDto);
    }

    @Override
    public void onFabClick() {
        MainActivity mainActivity = getView().getActivity();
        List list = mainActivity.getList();
        // Falls back to position 0 when the activity has no pager.
        int currentItem = mainActivity.getViewPager() != null ? mainActivity.getViewPager().getCurrentItem() : 0;
        int requestPage = mainActivity.getRequestPage();
        Intent loadMoreIntent = new Intent(mainActivity, DialogLoadMoreActivity.class);
        loadMoreIntent.putExtra(ConstKey.KEY_TITLE, mainActivity.getFullTitle());
        loadMoreIntent.putExtra(ConstKey.KEY_RETURN_TYPE, mainActivity.getListType());
        // A copy of the list is passed as a Serializable extra, so every element must be
        // serializable or the launch fails at runtime.
        loadMoreIntent.putExtra(ConstKey.KEY_SHARED_DATA, new ArrayList(list));
        // Only when the current position is within the list are the detail fragment's category, id
        // and type synced and KEY_ID added; an empty list sends no id. The detail fragment must
        // exist in this case.
        if(list.size() > currentItem) {
            DetailShared current = (DetailShared) list.get(currentItem);
            DetailFragment detailFragment = mainActivity.getDetailFragment();
            detailFragment.setCatId(current.getCatId());
            detailFragment.setDataId(current.getId());
            detailFragment.setSecType(current.getType());
            loadMoreIntent.putExtra(ConstKey.KEY_ID, current.getId());
        }
        loadMoreIntent.putExtra(ConstKey.KEY_REQUEST_PAGE, requestPage);
        loadMoreIntent.putExtra(ConstKey.KEY_CURRENT_POSITION, currentItem);
        loadMoreIntent.putExtra(ConstKey.KEY_PARCELABLE_STATE, mainActivity.getListState());
        mainActivity.startActivityForResult(loadMoreIntent, ConstKey.LIST_ESCAPE_CODE);
    }

    @Override
    public void onPageStateScrolled(PageScrolledInterface psi, int position, int total) {
        MainActivity mainActivity = getView().getActivity();
        psi.setPageCounter(position, total);
        // load more when close to the end of the list
        if(!AppStart.getApp().getConfig().isTabletAndHorizontal() && position >= mainActivity.getList().size() - 3) {
            int size = mainActivity.getList().size();
            // While connected, the first trigger at a given size records that size and loads.
            // Further triggers at the same size return early, so only one request is made until
            // the list grows. Tracing this: with previousCount 0 and size 20, the size is recorded
            // and loadMore runs; at position 18 with size still 20 the method returns; after
            // growth to 30, position 27 triggers again. When disconnected and the size differs,
            // loadMore runs without recording the size.
            if(mainActivity.isConnected() && psi.getPreviousCount() != size) {
                psi.setPreviousCount(size);
            } else if(psi.getPreviousCount() == mainActivity.getList().size()) {
                return;
            }
            psi.loadMore();
        }
    }

    @Override
    public void onPageStateSelected(int position) {
        List<DetailShared> list = getView().getActivity().getList();
        // Guards against a position past the list end and against null items; it only sends
        // analytics.
        if(list != null && list.size() > position) {
            DetailShared detailShared = list.get(position);
            if(detailShared != null) {
                AppStart.getApp().sendDetailAnalyticView("Detail View", detailShared.getTitle(), detailShared.getCatTitle(), detailShared.getId());
            }
        }
    }

    @Override
    public int checkForPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    @Override
    public boolean requestPermission(boolean granted, int requestCode) {
        // Asks only when not already granted and calendar write access is missing. requestCode is
        // used as the permission request code. The incoming flag is returned unchanged, so a
        // request started here still returns false.
        if(!granted) {
            List<String> requestPermissions = new ArrayList<>();
            if (checkForPermission(getView().getAppContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (requestPermissions.size() > 0) {
                // The request is asynchronous; the user's answer goes to the activity's
                // permission-result callback, not to this method.
                ActivityCompat.requestPermissions(getView().getActivity(), requestPermissions.toArray(new String[requestPermissions.size()]), requestCode);
            }
        }
        return granted;
    }

    @Override
    public boolean isAccountLogged() {
        // Valid only between injectView and onDestroy, while the model is set.
        return mMainModel.isAccountLogged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MainActivity mainActivity = getView().getActivity();
        switch (item.getItemId()) {
            case android.R.id.home:
                mainActivity.simulateBackButton();
                return true;
            case R.id.action_filters:
                Intent rlFilterIntent = new Intent(mainActivity, DialogReadLaterFilter.class);
                // The cast selects the Parcelable overload of putExtra, so the filter object must
                // implement Parcelable.
                rlFilterIntent.putExtra(ConstKey.KEY_READ_LATER_FILTER, (Parcelable) mainActivity.getReadLaterFilter());
                mainActivity.startActivityForResult(rlFilterIntent, ConstKey.FILTER_RESULT_CODE);
                break;
            case R.id.action_text_size:
                mainActivity.startActivityForResult(new Intent(mainActivity, DialogTextSizeActivity.class), ConstKey.TEXT_SIZE_RESULT_CODE);
                break;
            case R.id.action_search:
                mainActivity.startActivity(new Intent(mainActivity, DialogSearchActivity.class));
                break;
            case R.id.action_language:
                mainActivity.startActivity(new Intent(mainActivity, DialogLanguageActivity.class));
                break;
            case R.id.action_contact:
                mainActivity.startActivity(new Intent(mainActivity, DialogContactActivity.class));
                break;
        }
        return false;
    }

    @Override
    public void toggleLoading(String type) {
        MainActivity mainActivity = getView().getActivity();
        if (type.equals("hidden")){
            mainActivity.getProgressBar().setVisibility(View.GONE);
            mainActivity.getFragmentContent().setVisibility(View.INVISIBLE);
        } else if(type.equals("show")){
            mainActivity.getProgressBar().setVisibility(View.GONE);
            mainActivity.getFragmentContent().setVisibility(View.VISIBLE);
        }
    }

    //Init new content download
    @Override
    public void initDownload(int position) {
        mMainModel.startUniversalChecker(position);
    }

    //After empty download this method will download news/events if list size == 0
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pendingDownload(PendingDto dtoMain) {
        MainActivity mainActivity = getView().getActivity();
        // These are two independent ifs, so one event can start both a news load and an events
        // load. Each prevent flag is set before loading, so every list is loaded at most once this
        // way while it stays empty.
        if(mainActivity.getNewsList().size() == 0 && !mainActivity.getPreventNews() && mainActivity.getNewsFragment() != null
                && mainActivity.getNewsFragment().isAdded()){
            mainActivity.setPreventNews(true);
            mainActivity.getNewsFragment().getSupplierUtil().loadMoreData();
        } if(mainActivity.getEventList().size() == 0 && !mainActivity.getPreventEvent() && mainActivity.getEventFragment() != null
                && mainActivity.getEventFragment().isAdded()){
            mainActivity.setPreventEvents(true);
            mainActivity.getEventFragment().getSupplierUtil().loadMoreData();
        }

        if(mainActivity.getDetailFragment() != null && mainActivity.getDetailFragment().isAdded() && mainActivity.getDetailFragment().isVisible()){
            mainActivity.getDetailFragment().downloadIfRequired();
        }
        // Content is shown even if no load was started.
        toggleLoading("show");
    }

    //Async event operations
    @Override
    public void universalAsyncEventOperation(int position, DetailShared detailShared) {
        mMainModel.startUniversalEvent(position, detailShared);
    }

    //Async recent data load
    @Override
    public void universalAsyncRecentOperation(DetailShared detailShared) {
        mMainModel.startUniversalRecent(detailShared);
    }

    //Callback for previous universal operation
    @Override
    public void universalCheckerFinish(int position, DetailShared detailShared) {
        // Assumes the detail fragment exists when the model reports back.
        getView().getActivity().getDetailFragment().getDetails(position, detailShared);
    }

    //Called from onStart
    @Override
    public void clearAppCache(){
        MainActivity mainActivity = getView().getActivity();
        // A new AppCache is built on each call and decides by itself whether clearing is needed.
        AppCache mAppCache = new AppCache(mainActivity.getAppContext(), mainActivity.getCacheController());
        mAppCache.clearCacheIfRequired();
    }

    //***  BUS ***/
    @Override
    public void registerBus() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unregisterBus() {
        if(EventBus.getDefault().isRegistered(this)){
            // Removes sticky events from the whole default bus, not only those posted for this
            // presenter.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void postBus(Object object) {
        // Delivered to every registered subscriber of that type, including this presenter while it
        // is registered; MAIN-mode handlers run on the UI thread.
        EventBus.getDefault().post(object);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIt(ToReadCounter counter) {
        // Sets the bottom badge to the posted read-later count.
        getView().getActivity().updateBottomBadge(counter.getCount());
    }

    //*** LINKED ITEMS ***/
    @Override
    public void createLinkedView(String sUrl) {
        // The URL is trimmed first so a trailing space cannot defeat the endsWith checks. The
        // language is switched before the fragment changes, so tab labels are already relabeled.
        // URLs matching neither section only change the culture.
        sUrl = sUrl.trim();
        changeCultureIfNecessary(getLanguageUrl(sUrl));
        if(sUrl.endsWith("/news") || sUrl.endsWith("/events") || sUrl.contains("/news/") || sUrl.contains("/events/")) {
            // A "/news" path selects type 3, any other here is an "/events" path.
            int type = sUrl.endsWith("/news") || sUrl.contains("/news/") ? 3 : 4;
            // A null bundle switches the tab without touching the pager index.
            fragmentBySecType(type, null);
            if (sUrl.contains("/news/") || sUrl.contains("/events/")) {
                Bundle bundle = new Bundle();
                bundle.putInt(ConstKey.KEY_TYPE, type);
                // Marks the detail view as a deep link with category 0 and with load-more
                // disabled, so it opens only the linked item.
                bundle.putInt(ConstKey.KEY_CAT_ID, 0);
                bundle.putString(ConstKey.KEY_DEEP_LINKING_URL, sUrl);
                bundle.putBoolean(ConstKey.KEY_DEEP_LINKING, true);
                bundle.putBoolean(ConstKey.KEY_PREVENT_LOAD_MORE, true);
                getView().getActivity().createDetailView(bundle, R.id.content_frame);
            }
        }
    }

    @Override
    public void fragmentBySecType(int type, Bundle bundle){
        MainActivity mainActivity = getView().getActivity();
        // Type 3 selects the news tab at 0 and type 4 the events tab at 1, which also selects
        // bottom-bar tab 1; other types do nothing.
        switch (type) {
            case 3:
                mainActivity.setBottomTabItem(0);
                if (bundle != null) {
                    mainActivity.setNewsCurrentItem(bundle.getInt(ConstKey.KEY_PAGER_NEWS_INDEX, 0));
                }
                break;
            case 4:
                mainActivity.setBottomTabItem(1);
                if (bundle != null) {
                    mainActivity.setEventCurrentItem(bundle.getInt(ConstKey.KEY_PAGER_EVENT_INDEX, 0));
                }
                mainActivity.getBottomBar().selectTabAtPosition(1);
                break;
        }
    }

    private String getLanguageUrl(String url){
        DebugUtil.output("e", "url", url);
        // Without ".com/", ".ru/" gives "ru" and anything else "en". With ".com/", only ".com/el/"
        // gives "el". For example, a path containing ".com/el/news/" gives "el", and one with
        // ".com/news" gives "en".
        return url.indexOf(".com/") == -1
                ?    url.indexOf(".ru/") != -1
                ? "ru" : "en"
                :   url.indexOf(".com/el/") != -1
                ? "el" : "en";
    }

    @Override
    public void unseenReset(){
        // Delegates the display-counter reset to the model.
        mMainModel.resetDisplayCounter();
    }

    @Override
    public void updateCalendarIcon(int position, boolean add) {
        DetailFragment detailFragment = getView().getActivity().getDetailFragment();
        // Skips silently when the detail fragment or its adapter does not exist yet.
        if(detailFragment != null && detailFragment.getPagerAdapter() != null){
            detailFragment.getPagerAdapter().updateCalendarIcon(position, add);
        }
    }

}
