/*
 * Ships a prebuilt SQLite file of pin code records in the app's assets, copies it into the app's
 * files directory, and answers read-only lookups against its PinRecord table. prepareDatabase must
 * run before any query method, because getAllElements, getPostOffice and getSelectedData open the
 * file at pathToSaveDBFile directly and never create it. Those three open the file themselves
 * instead of going through getReadableDatabase, so onCreate and onUpgrade take no part in building
 * or reading the data. Each query maps the seven columns by position into a PinHistory and closes
 * its cursor and database before returning its list.
 */
package brasalia.mobilelocationtracker.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import brasalia.mobilelocationtracker.Model.PinHistory;

public class DbDataBase extends SQLiteOpenHelper {

    /**
     * Used both as the asset name to copy from and as the file name inside the files directory.
     */
    private static final String DATABASE_NAME = "pinCodeData.db";
    /**
     * Compared in prepareDatabase with the number read by getVersionId; raising it makes an
     * existing copy be deleted and recopied from the asset on the next prepareDatabase call.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TAG = "";

    private static final String TABLE_NAME = "PinRecord";
    /**
     * Queries read columns by index, 0 to 6 in the order these constants are listed, so the table
     * in the asset must keep that column order.
     */
    private static final String PINCODE = "pinCode";
    private static final String POSTOFFICENAME = "officeName";
    private static final String OFFICETYPE = "officeType";
    private static final String DELIVERYSTATUS = "deliveryStatus";
    private static final String TALUK = "taluk";
    private static final String DISTRICTNAME = "districtName";
    private static final String STATENAME = "stateName";
    private final Context myContext;
    private String pathToSaveDBFile;

    public DbDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // Absolute path of the form <files dir>/pinCodeData.db; every method here reads or writes
        // this one file, not the helper's default database location.
        pathToSaveDBFile = new StringBuffer(myContext.getFilesDir().getAbsolutePath()).append("/").append(DATABASE_NAME).toString();
        System.out.println("<<<test constructor  jksd " + pathToSaveDBFile);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("<< checking oncreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    // Copies the bundled database from assets when missing or outdated
    public void prepareDatabase() {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            System.out.println("<< checking db exists");
            int existingDbVersion = getVersionId();
            System.out.println("check flow of data "+existingDbVersion);
            // With DATABASE_VERSION 1, a stored number of 0 leads to delete and recopy, while 1 or
            // more keeps the existing file untouched.
            if(DATABASE_VERSION > existingDbVersion){
                System.out.println("<< checking db version  > current");
                // The old file is removed before copying; if the copy then throws, the IOException
                // is only printed and the caller is not told.
                deleteDb();
                try {
                    copyDataBase();
                } catch (IOException mIOException) {
                    System.out.println("<< checking exception 001 " + mIOException);
                }
            }
        } else {
            try {
                System.out.println("<< checking start copying database");
                copyDataBase();
            } catch (IOException mIOException) {
                System.out.println("<< checking exception 002 " + mIOException);
            }
        }
    }

    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            File dbfile = new File(pathToSaveDBFile);
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("<< checking exception 009 " + e);
        }
        return checkDB;
    }

    /**
     * Streams the asset in 1024-byte chunks until read returns 0 or -1; FileOutputStream creates
     * or truncates the target, so the copy replaces whatever was at the path.
     */
    private void copyDataBase() throws IOException {
        System.out.println("<< checking database copied 00");
        OutputStream os = new FileOutputStream(pathToSaveDBFile);
        InputStream is = myContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
            System.out.println("<< checking loop ");
        }
        is.close();
        os.flush();
        os.close();
    }

    private int getVersionId() {
        // Opens the stored copy read-only and takes the integer in the first column of the first
        // row of PinRecord as its version number.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        int version = 0;
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ",null);
        System.out.println("<< check get version id");
        c.moveToFirst();
        version = c.getInt(0);
        c.close();
        db.close();
        return version;
    }

    /**
     * Removes the file only if present; the boolean returned by delete is not checked.
     */
    public void deleteDb() {
        File mydb = new File(pathToSaveDBFile);
        if(mydb.exists()) {
            mydb.delete();
            System.out.println("<< checking db delete");
        }
    }

    public ArrayList<PinHistory> getAllElements() {
        // Opened outside the try, so a missing or unreadable file throws from here rather than
        // giving an empty list.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        ArrayList<PinHistory> dataObjList = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM " + TABLE_NAME;
            // No WHERE clause, so every row of PinRecord is loaded into memory at once.
            Cursor cursor = database.rawQuery(selectQuery, null);
            // moveToFirst returns false on an empty table, leaving the list empty.
            if (cursor.moveToFirst()) {
                do {
                    PinHistory pinHistory = new PinHistory();
                    pinHistory.setPinCode(cursor.getString(0));
                    pinHistory.setOfficeName(cursor.getString(1));
                    pinHistory.setOfficeType(cursor.getString(2));
                    pinHistory.setDeliveryStatus(cursor.getString(3));
                    pinHistory.setTaluk(cursor.getString(4));
                    pinHistory.setDistrictName(cursor.getString(5));
                    pinHistory.setStateName(cursor.getString(6));

                    dataObjList.add(pinHistory);
                }
                while (cursor.moveToNext());
            }
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
            try {
                database.close();
            } catch (Exception ignored) {
            }
        } catch (Throwable e) {
            try {
                database.close();
            } catch (Exception ignored) {
            }
        }
        return dataObjList;
    }


    // Returns the post offices whose name contains the given text
    public ArrayList<PinHistory> getPostOffice(String result) {
        ArrayList<PinHistory> dataObjList1 = new ArrayList<>();
        System.out.println("print input " + result);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        try {
            String query1 = "SELECT * FROM PinRecord WHERE officeName LIKE ?";

            // Bound as a parameter and wrapped in % on both sides, so it matches anywhere in
            // officeName; for example "nagar" finds "Gandhi Nagar", since SQLite's LIKE ignores
            // ASCII case. Any % or _ in the input also acts as a wildcard.
            Cursor cursor1 = database.rawQuery(query1, new String[]{"%" + result + "%"});


            if (cursor1.moveToFirst()) {
                do {
                    Log.d(TAG, "print database  " + result);
                    PinHistory pinHistory = new PinHistory();
                    pinHistory.setPinCode(cursor1.getString(0));
                    pinHistory.setOfficeName(cursor1.getString(1));
                    pinHistory.setOfficeType(cursor1.getString(2));
                    pinHistory.setDeliveryStatus(cursor1.getString(3));
                    pinHistory.setTaluk(cursor1.getString(4));
                    pinHistory.setDistrictName(cursor1.getString(5));
                    pinHistory.setStateName(cursor1.getString(6));

                    dataObjList1.add(pinHistory);
                }
                while (cursor1.moveToNext());
                Log.d(TAG, "getPostOffice: "+dataObjList1.size());
            }

            try {
                cursor1.close();
            } catch (Exception ignored) {
            }
            try {
                database.close();
            } catch (Exception ignored) {
            }
        } catch (Throwable e) {
            try {
                database.close();
            } catch (Exception ignored) {
            }
        }
        return dataObjList1;
    }


    // Returns the entries matching the given pin code
    public ArrayList<PinHistory> getSelectedData(String result) {
        int count =0;
        ArrayList<PinHistory> dataObjList2 = new ArrayList<>();
        System.out.println("print input " + result);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        try {
            // Without surrounding % this LIKE works as a whole-value comparison ignoring ASCII
            // case: "560001" matches a pin code of exactly 560001, not 5600011, though % or _ in
            // the input still act as wildcards.
            String query2 = "SELECT * FROM " + TABLE_NAME + " WHERE pinCode LIKE ?";
            Cursor cursor1 = database.rawQuery(query2, new String[]{String.valueOf(result)});
            Log.d(TAG, "getSelectedData: input "+result);
            if (cursor1.moveToFirst()) {
                do {
                    PinHistory pinHistory = new PinHistory();
                    pinHistory.setPinCode(cursor1.getString(0));
                    pinHistory.setOfficeName(cursor1.getString(1));
                    pinHistory.setOfficeType(cursor1.getString(2));
                    pinHistory.setDeliveryStatus(cursor1.getString(3));
                    pinHistory.setTaluk(cursor1.getString(4));
                    pinHistory.setDistrictName(cursor1.getString(5));
                    pinHistory.setStateName(cursor1.getString(6));
                    count++;
                    dataObjList2.add(pinHistory);
                    Log.d(TAG, "size of arrayList db "+dataObjList2.size());
                }
                while (cursor1.moveToNext());
            }
            try {
                cursor1.close();
            } catch (Exception ignored) {
            }
            try {
                database.close();
            } catch (Exception ignored) {
            }
        } catch (Throwable e) {
            try {
                database.close();
            } catch (Exception ignored) {
            }
        }
        return dataObjList2;
    }

}
