/*
 * Shared constants for the screens. The int codes are named for a permission request and for
 * activity results. The string keys label saved state, arguments and shared data, and HIDDEN and
 * SHOW are flag values.
 */
package com.galtelor;

public class ConstKey {
    /**
     * The four codes, 2 to 5, are distinct, so a handler that matches on the code can tell each
     * request apart.
     */
    public static final int PERMISSIONS_REQUEST = 2;
    public static final int FILTER_RESULT_CODE = 3;
    public static final int TEXT_SIZE_RESULT_CODE = 4;
    public static final int LIST_ESCAPE_CODE = 5;

    /**
     * Only the int codes, HIDDEN and SHOW are final. The KEY_ strings are mutable statics, so any
     * code can reassign one and change the key for every reader and writer.
     */
    public static String KEY_PARCELABLE_STATE = "KEY.PARCELABLE.STATE";
    public static String KEY_CURRENT_POSITION = "KEY.CURRENT.POSITION";

    public static String KEY_TITLE = "KEY.TITLE";
    /**
     * Each key value is "KEY." followed by the constant's name in dotted form; for example,
     * KEY_CAT_ID is "KEY.CAT.ID".
     */
    public static String KEY_ID = "KEY.ID";
    public static String KEY_TYPE = "KEY.TYPE";
    public static String KEY_CATEGORY = "KEY.CATEGORY";

    public static String KEY_CAT_ID = "KEY.CAT.ID";
    public static String KEY_NEWS_ARRAY = "KEY.NEWS.ARRAY";
    public static String KEY_EVENTS_ARRAY = "KEY.EVENTS.ARRAY";
    public static String KEY_PAGER_NEWS_INDEX = "KEY.PAGER.NEWS.INDEX";
    public static String KEY_PAGER_EVENT_INDEX = "KEY.PAGER.EVENT.INDEX";
    public static String KEY_PAGER_READ_INDEX = "KEY.PAGER.READ.INDEX";
    public static String KEY_PAGER_RECENT_INDEX = "KEY.PAGER.RECENT.INDEX";
    public static String KEY_PAGER_TAB_INDEX = "KEY.PAGER.TAB.INDEX";
    public static String KEY_REQUEST_PAGE = "KEY.REQUEST.PAGE";

    public static String KEY_CURRENT_CRITERIA = "KEY.CURRENT.CRITERIA";

    public static String KEY_SELECTABLE_NEWS = "KEY.SELECTABLE.NEWS";
    public static String KEY_SELECTABLE_EVENTS = "KEY.SELECTABLE.EVENTS";
    public static String KEY_RETURN_TYPE = "KEY.RETURN.TYPE";
    public static String KEY_PREVENT_LOAD_MORE = "KEY.PREVENT.LOAD.MORE";
    public static String KEY_PREVIOUS_COUNT = "KEY.PREVIOUS.COUNT";
    public static String KEY_INTERNET = "KEY.INTERNET";
    public static String KEY_SEARCH_TERM = "KEY.SEARCH.TERM";
    public static String KEY_READ_LATER_FILTER = "KEY.READ.LATER.FILTER";
    public static String KEY_PERMISSION_CALENDAR = "KEY.PERMISSION.CALENDAR";

    public static String KEY_SHARED_DATA = "KEY.SHARED.DATA";
    public static String KEY_NEWS_DATA = "KEY.NEWS.DATA";
    public static String KEY_EVENT_DATA = "KEY.EVENT.DATA";
    public static String KEY_READ_LATER_DATA = "KEY.READ.LATER.DATA";
    public static String KEY_RECENT_DATA = "KEY.RECENT.DATA";

    public static String KEY_DEEP_LINKING = "KEY.DEEP.LINKING";
    public static String KEY_DEEP_LINKING_URL = "KEY.DEEP.LINKING.URL";
    /**
     * This key is an exception to that pattern: KEY_FROM_WIDGET holds "KEY.WIDGET" and not
     * "KEY.FROM.WIDGET".
     */
    public static String KEY_FROM_WIDGET = "KEY.WIDGET";
    public static String KEY_WIDGET_TYPE = "KEY.WIDGET.TYPE";

    public static String KEY_BOTTOM_BAR_LAYOUT = "KEY.BOTTOM.BAR.LAYOUT";
    public static String KEY_SECTION_TYPE = "KEY.SECTION.TYPE";
    public static String KEY_PAGER_UNKNOWN_INDEX = "KEY.PAGER.UNKNOWN.INDEX";

    /**
     * Two plain lowercase values, unlike the dotted keys above.
     */
    public static final String HIDDEN = "hidden";
    public static final String SHOW = "show";
}
