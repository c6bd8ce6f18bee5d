/*
 * Shows one detail page from a paged list of items: a header image, a title, category and date
 * lines, HTML body text, and read-later, calendar and share actions. The host interface passed to
 * newInstance supplies the context, the shared item list, the view pager and the presenter.
 * initDetailPhotos picks this page's item and makes sure it has at least one photo, and
 * updateDetailView then fills the views from it. onViewCreated asks the presenter to start loading
 * for mPosition, and the spinner stays visible until updateDetailView or finishLoadingView reveals
 * the scroll view. Text sizes come from the stored font setting and can be changed live with
 * updateFontSize, while destroy drops the host, context and view references so that a later
 * updateDetailView returns early.
 */
package com.galtelor.ui.main.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.interfaces.DetailFragmentInterface;
import com.galtelor.domain.models.api.PhotoD;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.utils.FontSizeUtil;
import com.galtelor.ui.main.mvp.MainPresenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PageFragmentView extends Fragment {

    @BindView(R.id.detail_image)
    ImageView uiMainImage;
    @BindView(R.id.back_shadow)
    View uiBackShadow;
    @BindView(R.id.detail_title)
    TextView uiTitle;
    @BindView(R.id.first_title)
    TextView uiFirst;
    @BindView(R.id.splitter)
    View uiSplitter;
    @BindView(R.id.second_title)
    TextView uiSecond;
    @BindView(R.id.action_read_later)
    LinearLayout uiReadLaterBtn;
    @BindView(R.id.action_calendar)
    LinearLayout uiCalendarBtn;
    @BindView(R.id.action_share)
    LinearLayout uiShareBtn;
    @BindView(R.id.loading_spinner)
    ProgressBar uiProgressbar;
    @BindView(R.id.scrollview)
    NestedScrollView uiScrollView;
    @BindView(R.id.all_content)
    TextView uiAllContentView;

    /**
     * Returned by ButterKnife.bind in onCreateView; destroy calls unbind on it once and then
     * clears it.
     */
    Unbinder mUnbinder;
    /**
     * Text size in sp for the category, date and body text.
     */
    int mOtherSize;
    /**
     * Title text size in sp, kept separately because it is always larger than mOtherSize.
     */
    int mTitleSize;
    /**
     * Photos of the current item; initDetailPhotos guarantees at least one entry when it sets
     * this.
     */
    List<PhotoD> mPhotos;
    /**
     * Header image height in pixels, recomputed on each updateDetailView from the screen
     * configuration.
     */
    int mImageHeight;
    /**
     * Item shown on this page; clickShare replaces it with the item at the pager's current page.
     */
    DetailShared mDetailShared;
    Context mContext;
    DetailFragmentInterface mDetailInterface;
    /**
     * Page index in the host list; set by newInstance and overridden by the argument bundle in
     * onViewCreated.
     */
    int mPosition;

    public PageFragmentView() {
    }


    /**
     * mContext must be set before setDefaultTextSize, which opens FontSizeUtil with it.
     */
    public void newInstance(int pageNum, DetailFragmentInterface detailInterface) {
        mDetailInterface = detailInterface;
        mContext = mDetailInterface.getAppContext();
        mPosition = pageNum;
        // The sizes are read from stored settings here so that they are ready before any content
        // is drawn.
        setDefaultTextSize();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_layout, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The spinner covers the page until the content or finishLoadingView hides it.
        uiProgressbar.setVisibility(View.VISIBLE);

        // The listener is attached only when the host has a floating button, so the lambda can use
        // it without a null check.
        if(mDetailInterface != null && mDetailInterface.getFloatingActionBtn() != null)
            uiScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Scrolling up (for example scrollY 250 after 300) shows a hidden button, and
                // scrolling down or staying put hides a shown one, so each direction change
                // triggers at most one animation.
                if(scrollY < oldScrollY && !mDetailInterface.getFloatingActionBtn().isShown())
                    mDetailInterface.animateFloatingActionBtn(true);
                else if(scrollY >= oldScrollY && mDetailInterface.getFloatingActionBtn().isShown())
                    mDetailInterface.animateFloatingActionBtn(false);
            });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle getArgs = getArguments();
        if(getArgs != null) {
            // The bundle value takes precedence over the page number given to newInstance.
            mPosition = getArgs.getInt(ConstKey.KEY_CURRENT_POSITION);
        }

        ViewCompat.setElevation(uiReadLaterBtn, 2.0f);
        ViewCompat.setElevation(uiCalendarBtn, 2.0f);
        ViewCompat.setElevation(uiShareBtn, 2.0f);
        // The presenter is null when no host is attached, and in that case no download starts.
        MainPresenter mainPresenter = getMainPresenter();
        if(mainPresenter != null)
            mainPresenter.initDownload(mPosition);
    }

    /**
     * mDetailShared must already be set, normally by initDetailPhotos. After destroy, mContext is
     * null and nothing is drawn.
     */
    public void updateDetailView() {
        boolean addToRead;
        if (mContext == null) {
            return;
        }
        // An item served from the cache starts with the read-later icon selected.
        addToRead = mDetailShared.isFromCache();

        String mainContent = mDetailShared.getContent();
        String first = mDetailShared.getCatTitle();
        String second = mDetailShared.getDate();

        uiTitle.setText(mDetailShared.getTitle());
        uiTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);

        // type 4 is an event
        if(mDetailShared.getType() == 4) {
            if(uiCalendarBtn != null) {
                uiCalendarBtn.setVisibility(View.VISIBLE);

                // With no logged-in account, the calendar action is hidden and its click listener
                // removed; otherwise the presenter is asked to resolve the event state for this
                // page.
                if(!getMainPresenter().isAccountLogged()) {
                    uiCalendarBtn.setVisibility(View.GONE);
                    uiCalendarBtn.setOnClickListener(null);
                } else {
                    getMainPresenter().universalAsyncEventOperation(mPosition, mDetailShared);
                }
            }
        }
        getMainPresenter()
                .universalAsyncRecentOperation(mDetailShared);
        // The two-argument fromHtml exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uiAllContentView.setText(Html.fromHtml(mainContent));
        } else {
            uiAllContentView.setText(Html.fromHtml(mainContent, Html.FROM_HTML_MODE_LEGACY));
        }
        uiAllContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOtherSize);

        // A null or empty category hides its line instead of leaving a blank gap.
        if(first != null && !first.equals("")) {
            uiFirst.setText(first);
            uiFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOtherSize);
        } else {
            uiFirst.setVisibility(View.GONE);
        }

        // A missing date hides the splitter too, since nothing would follow it.
        if(second != null && !second.equals("")) {
            uiSecond.setText(second);
            uiSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOtherSize);
        } else {
            uiSecond.setVisibility(View.GONE);
            uiSplitter.setVisibility(View.GONE);
        }

        uiReadLaterBtn
                .getChildAt(0)
                .setSelected(addToRead);
        uiProgressbar.setVisibility(View.GONE);
        uiScrollView.setVisibility(View.VISIBLE);
        // Alpha 0 makes the shadow background fully transparent once content is shown.
        uiBackShadow
                .getBackground()
                .setAlpha(0);
        uiScrollView.setTranslationX(0F);
        if(uiMainImage != null) {

            // Without photos the URL stays empty and only the placeholder colour is shown.
            String imageURL = "";
            if(mPhotos != null && mPhotos.size() > 0)
                imageURL = mPhotos.get(0).getImgBigUrl();

            Picasso.with(mContext)
                .load(imageURL)
                .placeholder(R.color.imageBackground)
                .into(uiMainImage);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) uiMainImage.getLayoutParams();
            // The height follows screen width, so on a phone 1080 px wide it becomes (int)(1080 /
            // 1.8) = 600 px; tablets use a ratio of 3.8 on the content width in landscape and 2.4
            // on the device width in portrait.
            if(AppStart.getApp().getConfig().isTabletAndHorizontal()) {
                mImageHeight = (int)(AppStart.getApp().getConfig().getPartialContentWidth() / 3.8);
            } else if(AppStart.getApp().getConfig().isTabletAndVertical()) {
                mImageHeight = (int)(AppStart.getApp().getConfig().getDeviceWidth() / 2.4);
            } else {
                mImageHeight =
                        (int) (AppStart.getApp().getConfig().getDeviceWidth() / 1.8);
            }
            layoutParams.height = mImageHeight;
            uiMainImage.setLayoutParams(layoutParams);
        }
    }

    public void updateCalendarIcon(boolean isSelected) {
        // The first child of the calendar layout is the icon that holds the selected state.
        uiCalendarBtn
            .getChildAt(0)
            .setSelected(isSelected);
    }

    void sharedClickFunc() {
        // The pager's current page can differ from mPosition, and the item at that page replaces
        // mDetailShared.
        int currentPage = mDetailInterface.getViewPager().getCurrentItem();
        mDetailShared = mDetailInterface
                .getList()
                .get(currentPage);
    }

    public void initDetailPhotos(DetailShared detailShared) {
        DetailShared givenDetailShared = detailShared;
        if(mDetailInterface == null)
            return;
        // A null argument falls back to the host list's item at mPosition.
        if(detailShared == null && mDetailInterface.getList() != null)
            givenDetailShared = mDetailInterface.getList().get(mPosition);
        if(givenDetailShared == null)
            return;
        if (givenDetailShared.getPhotos() == null) {
            givenDetailShared.setPhotos(new ArrayList<>());
        }
        // An empty photo list gets one photo built from the item's main image, with the total set
        // to 1, so updateDetailView always has a first photo to load.
        if (givenDetailShared.getPhotos().size() == 0) {
            givenDetailShared.clearPhotos();
            PhotoD photoD = new PhotoD();
            photoD.setImgBig(givenDetailShared.getImg());
            givenDetailShared.addPhotos(photoD);
            givenDetailShared.setTotalPhotos(1);
        }
        mPhotos = givenDetailShared.getPhotos();
        mDetailShared = givenDetailShared;
    }

    public void finishLoadingView() {
        // This reveals the page without filling it, so any view content set earlier stays as it
        // was.
        uiProgressbar.setVisibility(View.GONE);
        uiScrollView.setVisibility(View.VISIBLE);
    }

    public void destroy() {
        mDetailInterface = null;
        mContext = null;
        // mUnbinder is cleared after unbinding so that a second destroy does not unbind twice,
        // which would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        uiBackShadow = null;
        uiSplitter = null;
        uiTitle = null;
        uiFirst = null;
        uiSecond = null;
        uiProgressbar = null;
        uiMainImage = null;
        mPhotos = null;
        mDetailShared = null;
        if(uiScrollView != null) {
            // Detaches the scroll view's children so the content tree is released along with the
            // field.
            uiScrollView.removeAllViews();
            uiScrollView = null;
        }
        if(uiReadLaterBtn != null) {
            uiReadLaterBtn.setOnClickListener(null);
            uiReadLaterBtn = null;
        }
        if(uiCalendarBtn != null) {
            uiCalendarBtn.setOnClickListener(null);
            uiCalendarBtn = null;
        }
        if(uiShareBtn != null) {
            uiShareBtn.setOnClickListener(null);
            uiShareBtn = null;
        }
        if(uiAllContentView != null) {
            uiAllContentView.setOnTouchListener(null);
            uiAllContentView = null;
        }
    }



    @Optional
    @OnClick(R.id.action_read_later)
    public void clickFavorite() {
        // Uses the pager's current page rather than mPosition, so the action applies to the page
        // the user is looking at.
        int currentPage = mDetailInterface.getViewPager().getCurrentItem();
        View imageButton = uiReadLaterBtn.getChildAt(0);
        boolean isSelected = imageButton.isSelected();
        // The icon flips right away, and the presenter receives the state from before the click
        // (true when the item was already saved).
        imageButton.setSelected(!isSelected);
        getMainPresenter()
                .onFavoriteButton(mDetailInterface, currentPage, isSelected);
    }

    @Optional
    @OnClick(R.id.action_calendar)
    public void clickCalendar() {
        // Without calendar permission the click does nothing and the icon keeps its state.
        if(!mDetailInterface.getCalendarPermission()) {
            return;
        }
        int currentPage = mDetailInterface.getViewPager().getCurrentItem();
        View imageButton = uiCalendarBtn.getChildAt(0);
        boolean isSelected = imageButton.isSelected();
        imageButton.setSelected(!isSelected);
        getMainPresenter()
                .onCalendarButton(mDetailInterface, imageButton, currentPage, isSelected);
    }

    @Optional
    @OnClick(R.id.action_share)
    public void clickShare() {
        sharedClickFunc();
        // If the current page has no item, a general error toast is shown instead of a share
        // sheet.
        if(mDetailShared == null) {
            Toast.makeText(mContext, mContext.getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(
                android.content.Intent.EXTRA_SUBJECT,
                mDetailShared.getTitle());
        // The shared text is the site address followed by the item's relative link.
        sendIntent.putExtra(
                android.content.Intent.EXTRA_TEXT,
                "http://www.site.example" + mDetailShared.getLink());
        String titleShared;
        // Events (type 4) use a different chooser title from other items.
        if(mDetailShared.getType() == 4) {
            titleShared = mContext.getString(R.string.share_events);
        } else {
            titleShared = mContext.getString(R.string.share_news);
        }
        mContext.startActivity(
                Intent.createChooser(sendIntent, titleShared));
    }

    private void setDefaultTextSize() {
        int fontSize;
        FontSizeUtil fontSizeUtil = new FontSizeUtil(mContext);
        // The settings table is created first so that the read below cannot fail on a fresh
        // install.
        fontSizeUtil.createTableIfNotExist();
        fontSize = fontSizeUtil.getCurrentFontSize();
        // Stored sizes 17, 20 and 23 map to titles of 21, 24 and 26, and any other value falls
        // back to 21 and 17.
        switch (fontSize) {
            case 17:
                mTitleSize = 21;
                mOtherSize = 17;
                break;
            case 20:
                mTitleSize = 24;
                mOtherSize = 20;
                break;
            case 23:
                mTitleSize = 26;
                mOtherSize = 23;
                break;
            default:
                mTitleSize = 21;
                mOtherSize = 17;
        }
    }

    public void updateFontSize(int fontSize) {

        // Any size other than 17 or 20 gets a title of 26, so 23 gives a title of 26 and body text
        // of 23.
        mTitleSize = fontSize == 17 ? 22 : fontSize == 20 ? 24 : 26;
        mOtherSize = fontSize;

        uiTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize == 17 ? 22 : fontSize == 20 ? 24 : 26);
        uiFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        uiSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        uiAllContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    public MainPresenter getMainPresenter() {
        // Null before newInstance and after destroy; most callers in this class do not check for
        // it.
        return mDetailInterface != null ? mDetailInterface.getPresenterInstance() : null;
    }
}
