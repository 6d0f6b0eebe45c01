/*
 * Runs a city picker that returns the chosen city to its caller. init finds the views and then
 * sets up four parts: the located current city, a row of recently chosen cities, a full
 * alphabetical city list with a letter index, and a search field that swaps the list for matching
 * results. The full list is built on a background thread from the cached area tree and copied into
 * allCities on the UI thread, where both the list and the search read it. Tapping a city in any
 * part ends in finishWithCity, which sets the result extras and closes the screen.
 */
package com.velnetro.risense.ui.activity.select_city;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.cytaza.server.packet.user.dto.StoreAreaDto;
import com.elvavik.widget.util.KeyboardUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.bean.UserSelectedCity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.PinYinUtils;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.view.liv.LetterIndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectCityActivity extends BaseActivity<SelectCityPresenter> implements SelectCityView {
    /**
     * Assigned in initLocation and used later to retry location and, in onDestroy, to remove the
     * listener.
     */
    public LocationManager locationManager;
    private View searchContainerView;
    private EditText searchEditText;
    private ImageView searchClearView;
    private TextView searchCancelView;
    private RecyclerView searchResultList;
    private View cityBodyView;
    private TextView currentCityView;
    private RecyclerView historyCityList;
    private RecyclerView cityList;
    private LetterIndexView letterIndexView;
    private CustomDialog locationDialog;
    private CityListAdapter searchAdapter;
    /**
     * Backing list of searchAdapter; it is cleared and refilled in place on each text change, so
     * the adapter keeps the same reference.
     */
    private List<CityItem> searchResults;
    /**
     * Name and area code of the located city, empty until a fix arrives; the code is parsed with
     * Long.parseLong when the current city is tapped.
     */
    private String currentCityName;
    private String currentCityAdCode;

    /**
     * Created on the first fix and reused, with only its latitude and longitude updated; it is the
     * only location ever passed to finishWithCity.
     */
    private LocationDTO currentLocation;
    /**
     * Guards requestTurnOnGps so that one error cycle asks only once; the retry tap on the current
     * city view resets it.
     */
    private boolean isLocating = false;

    public SelectCityActivity() {
        this.locationDialog = null;
        this.searchAdapter = null;
        // These lists are created once here and never replaced, which lets the adapters hold them
        // for the life of the screen.
        this.searchResults = new ArrayList<CityItem>();
        this.currentCityName = "";
        this.currentCityAdCode = "";
        this.currentLocation = null;
        // The listener touches currentCityView, which is only assigned in init; this works because
        // init finds the views before initLocation registers the listener.
        this.locationListener = new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {
                if (location == null) {
                    return;
                }
                // A repeat fix for the city already shown is ignored, so the view and its click
                // handler are not rebuilt on every update.
                if (!TextUtils.isEmpty(currentCityName) && location.getCity().equals(currentCityName)) {
                    return;
                }
                currentCityName = location.getCity();
                currentCityAdCode = location.getAdCode();
                if (currentLocation == null) {
                    currentLocation = new LocationDTO();
                }
                currentLocation.setLat(location.getLatitude());
                currentLocation.setLng(location.getLongitude());
                // The dark text colour replaces the red used for the failure state.
                currentCityView.setTextColor(Color.parseColor("#333333"));
                currentCityView.setText(currentCityName);
                currentCityView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // Picking the located city stores it in history and returns it together
                        // with its coordinates.
                        UserSelectedCity.saveHistoryCity(new UserSelectedCity(currentCityName, Long.parseLong(currentCityAdCode)));
                        finishWithCity(currentCityName, Long.parseLong(currentCityAdCode), currentLocation);
                    }
                });
            }

            @Override
            public void onLocationError() {
                // Clearing the name makes the next successful fix update the view even if it
                // reports the same city.
                currentCityName = "";
                currentCityView.setText("定位失败");
                currentCityView.setTextColor(Color.parseColor("#E73858"));
                currentCityView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // Tapping the failed label retries: it allows a new GPS prompt, shows the
                        // locating text and requests a fix again.
                        isLocating=false;
                        currentCityView.setText("定位中");
                        locationManager.requestLocation(locationListener);
                    }
                });
                // The GPS prompt appears only when the permission is held but location is off; a
                // missing permission is handled by checkLocationPermission.
                if(isHaveLocationPermission() && !isLocationEnabled() && !isLocating){
                    isLocating = true;
                    requestTurnOnGps();
                }
            }
        };
        this.letterPositions = new ArrayList<Pair<String, Integer>>();
        this.allCities = new ArrayList<CityItem>();
        this.cityListAdapter = null;
        this.historyAdapter = null;
    }

    private LocationManager.LocationListener locationListener;
    /**
     * Pairs of a group letter and the index of that group's first city in allCities, filled by the
     * loader thread and read by the letter index.
     */
    private List<Pair<String, Integer>> letterPositions;
    private List<CityItem> allCities;
    private CityListAdapter cityListAdapter;
    private HistoryCityAdapter historyAdapter;

    private void initCityList() {
        // The adapter keeps this.allCities itself, so the loader later fills that same list and
        // calls notifyDataSetChanged.
        this.cityListAdapter = new CityListAdapter(this.allCities, new CityClickListener() {
            @Override
            public void onCityClick(final CityItem city) {
                UserSelectedCity.saveHistoryCity(new UserSelectedCity(city.getCityName(), city.getCityId()));
                SelectCityActivity.this.finishWithCity(city.getCityName(), city.getCityId(), null);
            }
        });
        this.cityList.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        this.cityList.setAdapter(this.cityListAdapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<CityItem> list = new ArrayList<CityItem>();
                final List<StoreAreaDto> areas = ClientTempManager.self().getAreas();

                final List<StoreAreaDto> provinces = new ArrayList<StoreAreaDto>();
                // Areas with pid 0 are treated as provinces.
                for (final StoreAreaDto area : areas) {
                    if (area.getPid() == 0L) {
                        provinces.add(area);
                    }
                }

                // 根据区域码添加到内部join
                for (final StoreAreaDto provinceArea : provinces) {

                    // Every area whose pid is a province id becomes a city, so for P provinces and
                    // N areas this checks P times N pairs. Provinces themselves and areas below
                    // the city level are not listed.
                    for (final StoreAreaDto area2 : areas) {
                        if (provinceArea.getId().equals(area2.getPid())) {

                            // 汉语转换
                            String pinyin = PinYinUtils.getPinyin(area2.getName()).toLowerCase();
                            // The group letter is the upper-cased first letter of the pinyin, e.g.
                            // "beijing" gives "B"; an empty or one-letter pinyin falls back to
                            // "#".
                            String firstLetter = "#";
                            if (!TextUtils.isEmpty(pinyin) && pinyin.length() > 1) {
                                firstLetter = pinyin.substring(0, 1).toUpperCase();
                            }
                            CityItem city = new CityItem();
                            city.setCityId(area2.getId());
                            city.setCityName(area2.getName());
                            city.setPinyin(pinyin);
                            city.setGroupLetter(firstLetter);
                            list.add(city);
                        }
                    }
                }

                // Sorting by pinyin puts cities in alphabetical order. The grouping below and the
                // list headers only compare neighbours, so they need equal letters to sit next to
                // each other.
                Collections.sort(list, new Comparator<CityItem>() {
                    @Override
                    public int compare(CityItem o1, CityItem o2) {
                        return o1.getPinyin().compareTo(o2.getPinyin());
                    }
                });

                // Cleared first so that a rebuild does not keep stale groups.
                SelectCityActivity.this.letterPositions.clear();
                String lastLetter = "";
                // Records the first index of each new letter; e.g. sorted anqing, baoding, beijing
                // gives (A,0) and (B,1).
                for (int i = 0; i < list.size(); i++) {
                    CityItem item = list.get(i);
                    if (!item.getGroupLetter().equals(lastLetter)) {
                        lastLetter = item.getGroupLetter();
                        Pair<String, Integer> p = new Pair<String, Integer>(lastLetter, i);
                        SelectCityActivity.this.letterPositions.add(p);
                    }
                }
                // The list swap and refresh run on the UI thread because the adapter and
                // RecyclerView may only be touched there.
                SelectCityActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Contents are replaced in place, so cityListAdapter and the search
                            // filter keep reading the same list object.
                            SelectCityActivity.this.allCities.clear();
                            SelectCityActivity.this.allCities.addAll(list);
                            SelectCityActivity.this.cityListAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }).start();

        this.letterIndexView.setOnTouchingLetterChangedListener(new LetterIndexView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(final String letter) {
                // Each letter appears at most once in letterPositions, so at most one scroll
                // happens; a letter with no cities does nothing.
                for (final Pair<String, Integer> p : SelectCityActivity.this.letterPositions) {
                    if (p.first.equals(letter)) {
                        // Puts the group's first city at the top of the list; if the layout
                        // manager is not a LinearLayoutManager, it falls back to plain
                        // scrollToPosition.
                        try {
                            ((LinearLayoutManager) SelectCityActivity.this.cityList.getLayoutManager()).scrollToPositionWithOffset(p.second, 0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            SelectCityActivity.this.cityList.scrollToPosition(p.second);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void initLocation() {
        locationManager = LocationManager.self();
        // Results arrive through locationListener, which updates the current city view.
        locationManager.requestLocation(locationListener);
    }

    private void initHistoryList() {
        // The history list is read once here and the row is not refreshed afterwards, since
        // choosing a city closes the screen.
        final List<UserSelectedCity> cities = UserSelectedCity.getHistoryCityList(true);
        this.historyAdapter = new HistoryCityAdapter(cities, new HistoryCityClickListener() {
            public void onHistoryCityClick(final UserSelectedCity historyCity) {
                // Choosing a history entry saves it again before returning it without coordinates.
                UserSelectedCity.saveHistoryCity(historyCity);
                SelectCityActivity.this.finishWithCity(historyCity.getCityName(), historyCity.getCityId(), null);
            }
        });
        // History entries lie in one row with transparent dividers between them.
        this.historyCityList.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.divider_transparent_10dp));
        this.historyCityList.addItemDecoration(itemDecoration);
        this.historyCityList.setAdapter(this.historyAdapter);
    }


    private void checkLocationPermission() {
        if (this.isHaveLocationPermission()) {
            return;
        }
        // Any dialog still open is dismissed first, so only one permission dialog exists at a
        // time.
        if (this.locationDialog != null) {
            try {
                this.locationDialog.dismiss();
                this.locationDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        (this.locationDialog = new CustomDialog(this.mContext)).setTitle("定位失败");
        this.locationDialog.setMessage("定位服务已被关闭，请在设置->权限->打开所需权限。");
        this.locationDialog.setPositive("设置");
        this.locationDialog.setNegtive("取消");
        this.locationDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            public void onPositiveClick() {
                try {
                    SelectCityActivity.this.locationDialog.dismiss();
                    SelectCityActivity.this.locationDialog = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The permission request is made only after the dialog has been dismissed.
                SelectCityActivity.this.requestPermissionForLocation();
            }

            public void onNegativeClick() {
                // Cancel only closes the dialog, without requesting the permission.
                SelectCityActivity.this.locationDialog.dismiss();
                SelectCityActivity.this.locationDialog = null;
            }
        });
        this.locationDialog.show();
    }

    private void initSearch() {
        this.searchClearView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Clearing the text triggers onTextChanged, which empties the results and hides
                // this button.
                searchEditText.setText("");
            }
        });
        this.searchCancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                searchEditText.setText("");
                KeyboardUtils.hideKeyboard(searchEditText);
                // Losing focus runs the focus listener, which hides the results and shows the city
                // body again.
                searchEditText.clearFocus();
            }
        });
        this.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(final View v, final boolean hasFocus) {
                // Focus decides which panel shows: the search results while the field is focused,
                // the city list otherwise.
                if (hasFocus) {
                    searchCancelView.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.VISIBLE);
                    cityBodyView.setVisibility(View.GONE);
                } else {
                    searchCancelView.setVisibility(View.GONE);
                    searchResultList.setVisibility(View.GONE);
                    cityBodyView.setVisibility(View.VISIBLE);
                }
            }
        });
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The lower-cased input is matched as a substring anywhere in the pinyin or the
                // name, e.g. "jing" matches pinyin "beijing"; pinyin is stored lower-case, so
                // mixed-case input still matches.
                final String prefix = s.toString().toLowerCase();
                SelectCityActivity.this.searchResults.clear();
                // Empty text leaves searchResults empty and hides the clear button.
                if (TextUtils.isEmpty(s)) {
                    SelectCityActivity.this.searchClearView.setVisibility(View.GONE);
                } else {
                    SelectCityActivity.this.searchClearView.setVisibility(View.VISIBLE);
                    for (final CityItem item : SelectCityActivity.this.allCities) {
                        if (item.getPinyin().contains(prefix) || item.getCityName().contains(prefix)) {
                            SelectCityActivity.this.searchResults.add(item);
                        }
                    }
                }
                SelectCityActivity.this.searchAdapter.notifyDataSetChanged();
            }

            public void afterTextChanged(final Editable s) {
            }
        });
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because results already update on each
                // keystroke; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(SelectCityActivity.this.searchEditText);

                    return true;
                }
                return false;
            }
        });
        this.searchAdapter = new CityListAdapter(this.searchResults, new CityClickListener() {
            @Override
            public void onCityClick(final CityItem city) {
                // A search pick returns without saving to history, unlike the other pick paths.
                SelectCityActivity.this.finishWithCity(city.getCityName(), city.getCityId(), null);
            }
        });
        // Search results are not grouped, so the letter headers are hidden.
        this.searchAdapter.setShowGroupHeader(false);
        this.searchResultList.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        this.searchResultList.setAdapter(this.searchAdapter);
    }


    /**
     * Returns cityName, cityId as a long, and location as a JSON string, or an empty string when
     * no location is given, then closes with RESULT_OK.
     */
    private void finishWithCity(final String cityName, final long cityId, final LocationDTO location) {
        final Intent data = new Intent();
        data.putExtra("cityName", cityName);
        data.putExtra("cityId", cityId);
        data.putExtra("location", (location != null) ? location.toJsonString() : "");
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    /**
     * Starting from the fragment sends the result to that fragment's onActivityResult with the
     * given request code.
     */
    public static void startForResult(final Fragment f, final int requestCode) {
        f.startActivityForResult(new Intent(f.getContext(), SelectCityActivity.class), requestCode);
    }

    @Override
    protected SelectCityPresenter initExecutor() {
        return new SelectCityPresenter(this);
    }

    @Override
    protected void init() {
        // Title and status bar are set up first; the scan icon is hidden on this screen.
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        ((TextView) this.findViewById(R.id.tv_title)).setText("选择城市");
        this.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                SelectCityActivity.this.finish();
            }
        });
        this.searchContainerView = this.findViewById(R.id.city_search_input_container);
        this.searchEditText = this.findViewById(R.id.city_search_input_et);
        this.searchClearView = this.findViewById(R.id.city_search_input_clear_iv);
        this.searchCancelView = this.findViewById(R.id.city_search_input_cancel);
        this.searchResultList = this.findViewById(R.id.city_search_result_rv);
        this.cityBodyView = this.findViewById(R.id.city_body_container);
        this.currentCityView = this.findViewById(R.id.city_current_tv);
        this.historyCityList = this.findViewById(R.id.city_history_rv);
        this.cityList = this.findViewById(R.id.city_list_rv);
        this.letterIndexView = this.findViewById(R.id.city_list_liv);
        // All views must be found before this point, since the location listener and the adapters
        // use them; the permission check runs last, after location has already been requested.
        this.initLocation();
        this.initHistoryList();
        this.initCityList();
        this.initSearch();
        this.checkLocationPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 887 returning OK triggers a new location request.
        if (requestCode == 887 && resultCode == Activity.RESULT_OK) {
            try {
                locationManager.requestLocation(locationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops location callbacks from updating this screen after it is
        // destroyed.
        locationManager.removeListener(locationListener);
    }

    @Override
    protected int setContent(@Nullable final Bundle savedInstanceState) {
        return R.layout.activity_select_city;
    }

    /**
     * Shows history cities in the horizontal row; a tap anywhere on an item passes that city to
     * the click listener.
     */
    class HistoryCityAdapter extends RecyclerView.Adapter<HistoryCityAdapter.HistoryViewHolder> {
        private List<UserSelectedCity> historyCities;
        private HistoryCityClickListener historyClickListener;

        public HistoryCityAdapter(final List<UserSelectedCity> historyCities, final HistoryCityClickListener historyClickListener) {
            this.historyCities = historyCities;
            this.historyClickListener = historyClickListener;
        }

        @Override
        public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
            final UserSelectedCity city = this.historyCities.get(position);
            holder.cityNameView.setText(city.getCityName());
            holder.cityNameView.setTag(city.getCityId());
            // A new click listener is set on each bind, so a recycled view reports the city now
            // bound to it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    if (HistoryCityAdapter.this.historyClickListener != null) {
                        HistoryCityAdapter.this.historyClickListener.onHistoryCityClick(city);
                    }
                }
            });
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_select_city_item_point, parent, false);
            return new HistoryViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // A null list shows no items.
            return (this.historyCities == null) ? 0 : this.historyCities.size();
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            TextView cityNameView;

            public HistoryViewHolder(final View itemView) {
                super(itemView);
                this.cityNameView = (TextView) itemView.findViewById(R.id.item_point_city_name_tv);
            }
        }
    }

    private interface HistoryCityClickListener {
        void onHistoryCityClick(UserSelectedCity historyCity);
    }

    /**
     * Used for both the full list and the search results. Each item shows a group letter header
     * and a city name, and only the name view is clickable.
     */
    class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
        private List<CityItem> cities;
        private CityClickListener cityClickListener;
        private boolean showGroupHeader;

        public CityListAdapter(final List<CityItem> cities, final CityClickListener cityClickListener) {
            this.showGroupHeader = true;
            this.cities = cities;
            this.cityClickListener = cityClickListener;
        }

        @Override
        public void onBindViewHolder(final CityViewHolder holder, final int position) {
            final CityItem item = this.cities.get(position);
            holder.groupView.setText(item.getGroupLetter());
            if (this.showGroupHeader) {
                // With headers on, a header shows only on the first item of its letter group,
                // found by comparing with the previous item; position 0 always shows it.
                if (position > 0 && item.getGroupLetter().equals(this.cities.get(position - 1).getGroupLetter())) {
                    holder.groupView.setVisibility(View.GONE);
                } else {
                    holder.groupView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.groupView.setVisibility(View.GONE);
            }
            holder.nameView.setText(item.getCityName());
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    if (CityListAdapter.this.cityClickListener != null) {
                        CityListAdapter.this.cityClickListener.onCityClick(item);
                    }
                }
            });
        }

        @Override
        public CityViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_select_city_item, parent, false);
            return new CityViewHolder(v);
        }

        /**
         * Rebinds all items so the change shows at once.
         */
        public void setShowGroupHeader(final boolean showGroupHeader) {
            this.showGroupHeader = showGroupHeader;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return (this.cities == null) ? 0 : this.cities.size();
        }

        class CityViewHolder extends RecyclerView.ViewHolder {
            TextView groupView;
            TextView nameView;

            public CityViewHolder(final View itemView) {
                super(itemView);
                this.groupView = (TextView) itemView.findViewById(R.id.city_item_group_tv);
                this.nameView = (TextView) itemView.findViewById(R.id.city_item_name_tv);
            }
        }
    }

    private interface CityClickListener {
        void onCityClick(CityItem city);
    }

    /**
     * One entry in the city list: the area id and name, the lower-case pinyin used for sorting and
     * search, and the upper-case group letter or "#".
     */
    public static class CityItem {
        private long cityId;
        private String cityName;
        private String pinyin;
        private String groupLetter;

        public long getCityId() {
            return this.cityId;
        }

        public String getCityName() {
            return this.cityName;
        }

        public String getPinyin() {
            return this.pinyin;
        }

        public String getGroupLetter() {
            return this.groupLetter;
        }

        public void setCityId(final long cityId) {
            this.cityId = cityId;
        }

        public void setCityName(final String cityName) {
            this.cityName = cityName;
        }

        public void setPinyin(final String pinyin) {
            this.pinyin = pinyin;
        }

        public void setGroupLetter(final String groupLetter) {
            this.groupLetter = groupLetter;
        }
    }
}
