/*
 * Writes app events into the device calendar of the first Google account found, as all-day events
 * with a two-hour alert. It also finds events by title and deletes them by id. The constructor
 * picks the account, and isLoggedIn gates addEventToCalendar on it. addEventToCalendar returns -1
 * when the account or start date is missing, 0 when no calendar exists or the insert yields no
 * uri, and the new event id otherwise.
 */
package com.galtelor.domain.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.galtelor.domain.models.Event;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarUtil {

    /**
     * Empty account strings mean no Google account was found or the context was null; isLoggedIn
     * then reports false.
     */
    Context mContext;
    String accountName = "";
    String accountType = "";

    public CalendarUtil(Context context){
        if (context == null)
            return;
        mContext = context;
        Account[] accounts = AccountManager.get(mContext).getAccountsByType("com.google");

        if(accounts.length > 0) {
            Account account = accounts[0];
            accountName = account.name;
            accountType = account.type;
        }
    }

    public long addEventToCalendar(Event event){
        long eventID = 0;
        // The start date is expected as month/day/year separated by slashes; a string with fewer
        // parts or non-numeric parts throws from the index or the parse.
        if (isLoggedIn() && !event.getDateStart().equals("")) {
            String[] eventDate = event.getDateStart().split("/");
            int day = Integer.parseInt(eventDate[1]);
            int month = Integer.parseInt(eventDate[0]);
            int year = Integer.parseInt(eventDate[2]);

            // Months are zero-based in GregorianCalendar, so a month field of 3 becomes 2.
            GregorianCalendar calDate = new GregorianCalendar(year, month -1, day);

            TimeZone timeZone = TimeZone.getTimeZone("Europe/Greece");

            calDate.setTimeZone(timeZone);

            // Clears the time of day so the timestamp falls at the start of the day, as an all-day
            // event needs.
            calDate.set(Calendar.HOUR, 0);
            calDate.set(Calendar.MINUTE, 0);
            calDate.set(Calendar.SECOND, 0);
            calDate.set(Calendar.MILLISECOND, 0);

            // get the millis for the date.
            long milisDate = calDate.getTimeInMillis();

            ContentResolver cr = mContext.getContentResolver();

            // The event goes into the first calendar of the account; without one nothing is
            // inserted and eventID stays 0, as for a failed insert.
            Cursor calendars = cr.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.ACCOUNT_NAME + " =? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " =?",
                    new String[]{accountName, accountType}, null);
            if (calendars == null)
                return eventID;
            if (!calendars.moveToFirst()) {
                calendars.close();
                return eventID;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendars.getLong(0));
            calendars.close();
            values.put(CalendarContract.Events.DTSTART, milisDate);
            values.put(CalendarContract.Events.DTEND, milisDate);
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, event.getIntro());
            // The provider keeps all-day events in UTC. milisDate is UTC midnight already, since
            // "Europe/Greece" is no zone id and resolves to GMT.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            values.put(CalendarContract.Events.ALL_DAY, 1);
            // A sync-adapter insert does not mark the row dirty by itself, so DIRTY is set here to
            // flag it as locally changed.
            values.put(CalendarContract.Events.DIRTY, 1);

            // With CALLER_IS_SYNCADAPTER set, the provider also needs the account name and type as
            // query parameters, so all three are added.
            Uri eventsUri = CalendarContract.Events.CONTENT_URI.buildUpon()
                    .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(android.provider.CalendarContract.Calendars.ACCOUNT_NAME, this.accountName)
                    .appendQueryParameter(android.provider.CalendarContract.Calendars.ACCOUNT_TYPE, this.accountType)
                    .build();

            Uri newEvent = cr.insert(eventsUri, values);
            if(newEvent != null) {
                // The new row id is the last path segment of the returned uri, so a uri ending in
                // /events/57 gives 57.
                eventID = Long.parseLong(newEvent.getLastPathSegment());
                // A 120-minute reminder, two hours before the start.
                setReminder(cr, eventID, 120);
            }
        }else{
            return -1;
        }
        return eventID;
    }

    /**
     * Returns the id of the first event whose title matches exactly, or -1 for a null or empty
     * title, a null cursor or no match; several events with one title yield one id.
     */
    public long getEventId(String title){
        if (title == null || title.equals(""))
            return -1;

        long eventID = -1;
        String[] projection = new String[] {
                CalendarContract.Events._ID
        };
        String whereCall = CalendarContract.Events.TITLE + " =?";
        String[] args = new String[]{title};

        ContentResolver contentResolver = mContext.getContentResolver();

        Cursor cursor = contentResolver.query(CalendarContract.Events
                .CONTENT_URI, projection, whereCall, args, null);
        if (cursor == null)
            return -1; //means that event doesn't exists
        if(cursor.moveToFirst()){
            eventID = cursor.getLong(0);
            cursor.close();
        }else{
            cursor.close();
            return -1; //means that event doesn't exists
        }
        return eventID;
    }

    /**
     * True only when the constructor filled both the account name and the account type.
     */
    public boolean isLoggedIn(){
        if (accountName.equals(""))
            return false;
        if (accountType.equals(""))
            return false;

        return true;
    }

    /**
     * Deletes by id through the plain events uri, not as sync adapter, and returns the provider's
     * count of deleted rows, which is 0 when no row has that id.
     */
    public int removeEventFromCalendar(long id){
        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
        return mContext.getContentResolver().delete(eventUri, null, null);
    }

    /**
     * Adds an alert reminder the given number of minutes before the event's start; the insert
     * result is not checked.
     */
    public void setReminder(ContentResolver cr, long eventID, int minutes) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        cr.insert(CalendarContract.Reminders.CONTENT_URI, values);

        String[] proj =
                new String[] {
                        CalendarContract.Reminders.MINUTES
                };

        Cursor pCur =

                CalendarContract.Reminders.query(cr, eventID, proj);

        pCur.close();
    }


}
