/*
 * Search screen that offers place suggestions as the user types and returns the chosen one to the
 * fragment that launched it. Each text change sends a Baidu suggestion request limited to the city
 * of the last saved location. The listener refills the shared searchList with only the entries
 * that have a city, and the adapter renders them. Rendering highlights the typed keyword and fills
 * in missing addresses by reverse geocoding. Tapping a row sets RESULT_OK with the SuggestionInfo
 * under SEARCH_INFO and finishes, and launch sends REQUEST_CODE so the caller can match the
 * result.
 */
package com.brivono.map.fragment.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.app.AppResourceMgr;
import com.garvarel.library.utils.StringUtils;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.view.recyclerView.DividerItemDecoratio;
import com.garvarel.library.viewholder.ViewFinder;

import io.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    public static final String SEARCH_INFO="search_info";
    /**
     * Request code the launching fragment should check when it reads the result.
     */
    public static final int REQUEST_CODE=102;

    public static void launch(Fragment fragment) {
        Bundle bundle = new Bundle();
        FragmentParameter parameter = new FragmentParameter(SearchFragment.class, bundle);
        parameter.setRequestCode(REQUEST_CODE);
        CommonUtils.jumpFragment(fragment, parameter);
    }

    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;
    @BindView(R.id.xi_map_edittext)
    EditText editText;
    private SuggestionSearch suggestionSearch;
    /**
     * The adapter holds this same list instance, so it is always cleared and refilled in place,
     * never reassigned.
     */
    private List<SuggestionResult.SuggestionInfo> searchList;
    private SearchAdapter searchAdapter;
    private Location location;
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
        super.layoutInit(inflater, savedInstanceSate);
        setHomeTitle(View.GONE);
        suggestionSearch = SuggestionSearch.newInstance();
        searchList = new ArrayList<>();
        searchAdapter = new SearchAdapter(getContext(), searchList);
        // Read once when the layout is created. If it comes back null, afterTextChanged never
        // sends a request.
        location= MapLocationManager.getInstance().getHistoryLocation();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoratio(getContext(), RecyclerView.VERTICAL,
                R.drawable.line, 1));
        // The listener and watcher are attached only after the views are bound and the adapter is
        // set.
        suggestionSearch.setOnGetSuggestionResultListener(listener);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the suggestion search created in layoutInit.
        suggestionSearch.destroy();
    }

    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // A null result or a null suggestion list empties the list, and notifyDataSetChangeds
            // then shows the empty view.
            if (res == null || res.getAllSuggestions() == null) {
                searchList.clear();
                searchAdapter.notifyDataSetChangeds();
            } else {
                searchList.clear();
                // getEffective removes entries from the SDK's own list and returns that same list,
                // whose items are then copied into searchList.
                searchList.addAll(getEffective(res.getAllSuggestions()));
                searchAdapter.notifyDataSetChangeds();
            }
        }
    };

    // Drops suggestions that have no city
    private List<SuggestionResult.SuggestionInfo> getEffective(List<SuggestionResult.SuggestionInfo> list) {
        // Walks backwards so a removal does not shift entries still to be checked. For example,
        // with cities [A, "", B], index 2 stays, index 1 is removed, and index 0 is still visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            SuggestionResult.SuggestionInfo suggestionInfo = list.get(i);
            if (StringUtils.isEmpty(suggestionInfo.city)) {
                list.remove(suggestionInfo);
            }
        }
        return list;
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            keyword = s.toString();
            // Clearing the text empties the results locally without sending a request.
            if (StringUtils.isEmpty(keyword)) {
                searchList.clear();
                searchAdapter.notifyDataSetChangeds();
            } else {
                // The request is scoped to the city of the last saved fix. Without a saved
                // location, the typed text only updates `keyword`.
                if(location!= null) {
                    suggestionSearch.requestSuggestion(
                            new SuggestionSearchOption()
                                    .keyword(keyword)
                                    .city(location.getCity()));
                }
            }
        }
    };


    public class SearchAdapter extends RecyclerAdapter<SuggestionResult.SuggestionInfo> {

        /**
         * The empty-view toggle is posted through UiKit to run later, while the adapter itself is
         * notified immediately on the following line.
         */
        public void notifyDataSetChangeds() {
            UiKit.post(() -> {
                if (getItemCount() == 0) {
                    SearchFragment.this.mViewFinder.setVisibility(R.id.xi_search_empty, View.VISIBLE);
                } else {
                    SearchFragment.this.mViewFinder.setVisibility(R.id.xi_search_empty, View.GONE);
                }
            });
            super.notifyDataSetChanged();
        }

        public SearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> mDataSet) {
            super(context, mDataSet);
        }

        @Override
        protected void convert(ViewFinder viewFinder, SuggestionResult.SuggestionInfo item, int i) {

            if (item != null) {

                // Highlighting needs both a suggestion name and a keyword. Any exception while
                // building the HTML falls back to the plain name.
                if (!StringUtils.isEmpty(item.key) && !StringUtils.isEmpty(keyword)) {
                    Spanned info = null;
                    try {
                        String fontColor=AppResourceMgr.getColorStr(AppUtils.getContext(),R.color.xc_FFFB7157);
                        // The string from getTextColor is used as a format pattern. It is filled
                        // with the keyword wrapped in the highlight colour, and the result is
                        // parsed as HTML.
                        String color=AppResourceMgr.getTextColor(item.key,keyword);
                        color=String.format(color, StringUtils.fontColor(fontColor,keyword));
                        info = Html.fromHtml(color);
                        viewFinder.setText(R.id.xi_search_name, info);
                    } catch (Exception e) {
                        viewFinder.setText(R.id.xi_search_name, item.key);
                    }

                } else {
                    viewFinder.setText(R.id.xi_search_name, item.key);
                }

                viewFinder.setText(R.id.xi_search_adress, item.address);
                // Tagging the view with its item lets the asynchronous geocode callback tell
                // whether the row has since been reused for another item.
                viewFinder.getView(R.id.xi_search_adress).setTag(item);
                // A missing address starts one reverse geocode for each bind. The result is saved
                // on the item, so later binds of that item skip the lookup.
                if(StringUtils.isEmpty(item.address)){
                    MapUtils.LatlngToAddress(item.pt,new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                                // The address is stored on the item even when the row no longer
                                // shows it, so the next bind uses it directly.
                                item.address=reverseGeoCodeResult.getAddress();
                                // 行已换成别的条目时不写
                                if (viewFinder.getView(R.id.xi_search_adress).getTag() == item) {
                                    viewFinder.setText(R.id.xi_search_adress, item.address );
                                }
                            }
                        }
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult result) {
                            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                            }
                        }
                    });
                }

                // Each row returns its own SuggestionInfo as an extra under SEARCH_INFO with
                // RESULT_OK, then closes the screen.
                viewFinder.setOnClickListener(R.id.xi_search_layout, v -> {

                    Intent intent = new Intent();
                    intent.putExtra(SEARCH_INFO, item);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finish();
                });

            }



        }

        @Override
        protected int getItemLayout() {
            return R.layout.holder_search;
        }
    }
}
