/*
 * Runs a paged search against the API and lists the results. onCreate either restores the page,
 * term, results and list scroll state from a saved bundle and shows them, or takes the term from
 * the launching intent, puts it in the box and searches. performSearch sends the current term and
 * page; its response stores the returned items and total in mSearchD and calls onEverythingDone.
 * That method hands the items to the adapter, restores a saved scroll position once and swaps the
 * spinner for the list the first time. A new term from the keyboard resets the page to 1, and
 * loadMore advances it.
 */
package com.galtelor.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.galtelor.AppConfig;
import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.helpers.DividerItemDecoration;
import com.galtelor.domain.interfaces.ResponseHandler;
import com.galtelor.domain.models.api.SearchD;
import com.galtelor.ui.base.activity.BaseFragmentActivity;
import com.galtelor.ui.main.activity.MainActivity;
import com.galtelor.ui.base.adapters.DataLoadDelegate;
import com.peldanor.adaptermanager.helper.AdapterManager;
import com.peldanor.adaptermanager.helper.interfaces.IHolderLoadMore;
import com.peldanor.adaptermanager.helper.interfaces.IHolderViewClick;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseFragmentActivity
    implements IHolderLoadMore, IHolderViewClick {

  @BindView(R.id.search_box) EditText uiInputView;
  @BindView(R.id.loading_spinner) ProgressBar uiProgressbar;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.clear_btn) AppCompatImageView uiClearBtn;

  /**
   * Layout manager state from a saved bundle, held until results are next shown and then cleared,
   * so the scroll position is restored only once.
   */
  Parcelable parcelable;
  AdapterManager mAdapterManager;
  InputMethodManager mInputMethodManager;

  /**
   * The page number sent as "page"; it starts at 1 and goes back to 1 for each new term typed
   * here.
   */
  int mRequestPage = 1;
  /**
   * Holds the value sent as "what", as typed; Retrofit encodes it into the query.
   */
  String mCriteria = "";
  /**
   * The results the list shows; onSaveInstanceState saves the whole object and onCreate reads it
   * back on restore.
   */
  SearchD mSearchD = new SearchD();

  private void onEverythingDone() {
    if (mAdapterManager != null) {
      mAdapterManager.setList(mSearchD.getItems());
      if (parcelable != null) {
        mRecyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
        parcelable = null;
      }
    }
    // Only the first call switches from spinner to list; later calls find the list already
    // visible.
    if (mRecyclerView.getVisibility() != View.VISIBLE) {
      mRecyclerView.setVisibility(View.VISIBLE);
      uiProgressbar.setVisibility(View.GONE);
    }
  }

  /**
   * Called through IHolderLoadMore; the page number is raised before the request so the next page
   * goes out in the "page" parameter.
   */
  @Override public void loadMore() {
    mRequestPage++;
    performSearch();
  }

  @OnClick(R.id.back_arrow) public void onBackClick() {
    onBackPressed();
  }

  @OnClick(R.id.clear_btn) public void onClearClick(View view) {
    if (uiInputView != null) {
      uiInputView.setText("");
      view.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);

    ButterKnife.bind(this);

    mInputMethodManager =
        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

    mRecyclerView.setHasFixedSize(false);
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    mAdapterManager = new AdapterManager<>(new DataLoadDelegate(this));

    mRecyclerView.setAdapter(mAdapterManager);

    // On restore the results come from the bundle and no new request is made.
    if (savedInstanceState != null) {
      mRequestPage = savedInstanceState.getInt(ConstKey.KEY_REQUEST_PAGE);
      mCriteria = savedInstanceState.getString(ConstKey.KEY_CURRENT_CRITERIA);
      mSearchD = (SearchD) savedInstanceState.getSerializable(ConstKey.KEY_CATEGORY);

      if (savedInstanceState.containsKey(ConstKey.KEY_PARCELABLE_STATE)) {
        parcelable = savedInstanceState.getParcelable(ConstKey.KEY_PARCELABLE_STATE);
      }

      onEverythingDone();
    } else {
      Intent intent = getIntent();
      if (intent != null) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey(ConstKey.KEY_SEARCH_TERM)) {
          mCriteria = bundle.getString(ConstKey.KEY_SEARCH_TERM);

          uiInputView.setText(mCriteria);
          int criteriaLength = mCriteria.length();
          // Places the cursor after the term: for "shoes", selection 5 to 5.
          uiInputView.setSelection(criteriaLength, criteriaLength);

          performSearch();
        }
      }
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (mAdapterManager != null) {
      mAdapterManager.destroy();
      mAdapterManager = null;
    }
    parcelable = null;
    mSearchD = null;
    mInputMethodManager = null;
    uiProgressbar = null;
    mRecyclerView = null;
    uiInputView = null;
    uiClearBtn = null;
  }

  @OnEditorAction(R.id.search_box) boolean onEditorAction(TextView view, int actionId,
                                                          KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String criteria = String.valueOf(view.getText());
      // A term needs at least three characters. A new term starts again at page 1 with the held
      // results cleared before the request.
      if (criteria != null && criteria.length() > 2) {
        mCriteria = criteria;
        mRequestPage = 1;

        mSearchD.clearAll();

        performSearch();
      } else {
        Toast.makeText(this, getString(R.string.search_text_minimum_message), Toast.LENGTH_SHORT)
            .show();
      }
      return true;
    }
    return false;
  }

  /**
   * position indexes mSearchD's items, which onEverythingDone passes to the adapter.
   */
  @Override public void onItemClick(View v, int viewType, int position) {
    // Opens the result the way a link to it opens the app.
    startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(AppConfig.BASE_URL + mSearchD.getItems().get(position).getLink()), this, MainActivity.class));
  }

  /**
   * Hides the keyboard when the list is touched; returning false leaves the touch to the list so
   * it still scrolls.
   */
  @OnTouch(R.id.recycler_view) public boolean onRecyclerTouch() {
    mInputMethodManager.hideSoftInputFromWindow(uiInputView.getWindowToken(), 0);
    return false;
  }

  @Override public void onSaveInstanceState(Bundle state) {
    state.putInt(ConstKey.KEY_REQUEST_PAGE, mRequestPage);
    state.putString(ConstKey.KEY_CURRENT_CRITERIA, mCriteria);
    state.putSerializable(ConstKey.KEY_CATEGORY, mSearchD);

    // mRecyclerView is null once onDestroy has run, so the scroll state is saved only while the
    // view exists.
    if (mRecyclerView != null) {
      state.putParcelable(ConstKey.KEY_PARCELABLE_STATE,
          mRecyclerView.getLayoutManager().onSaveInstanceState());
    }

    super.onSaveInstanceState(state);
  }

  /**
   * Sends page, 12 items per page, the term as "what", "resid" of 1 and the current culture as
   * "lang". On success the results are written into mSearchD and shown. On failure only a
   * zero-result toast appears and the list is left as it was. The two-argument onResponse does
   * nothing.
   */
  public void performSearch() {
    ResponseHandler handler = new ResponseHandler() {
      @Override public void onResponse(Object response) {
        SearchD search = (SearchD) response;
        mSearchD.setItems(search.getItems());
        mSearchD.setTotalItems(search.getTotalItems());

        onEverythingDone();
      }

      @Override public void onFailure(int errorCode) {
        Toast.makeText(SearchActivity.this, R.string.zero_result, Toast.LENGTH_SHORT).show();
      }

      @Override public void onResponse(int code, Object response) {

      }
    };

    Map<String, String> map = new HashMap<>();
    map.put("page", String.valueOf(mRequestPage));
    map.put("pageSize", "12");
    map.put("what", mCriteria);
    map.put("resid", "1");
    map.put("lang", AppStart.getApp().getCulture().getCurrentCulture());

    getApiService().getSearchItems(map, handler);
  }

  /**
   * The clear button is shown only while the box holds text.
   */
  @OnTextChanged(R.id.search_box) public void textChanged(CharSequence term) {
    if (term.length() > 0) {
      uiClearBtn.setVisibility(View.VISIBLE);
    } else {
      uiClearBtn.setVisibility(View.INVISIBLE);
    }
  }
}
