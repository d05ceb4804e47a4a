/*
 * Lets the user pick an hour and minute for a date string passed in the launching intent's "dat"
 * extra, storing them through AP under "calenderfragment" with keys built from that date. onCreate
 * loads the stored pair into a 24-hour picker and shows it in a toast and a text view. The
 * listener then writes each change back at once, so the confirm button only closes the activity.
 */
package com.galnelia.persiancalendar.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.galnelia.persiancalendar.AP;
import com.galnelia.persiancalendar.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimePickerNote extends AppCompatActivity {

    private TimePicker timePicker;
    TextView timeView;
    Button confirmButton;
    /**
     * Prefixed to "timehour" and "timemin", so each date string gets its own stored pair.
     */
    String          date;
    private String savedText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a "dat" string extra.
        date = extras.getString("dat");
        timePicker = (TimePicker) findViewById(R.id.timePicker1);
        timePicker.setIs24HourView(true);
        timeView=(TextView)findViewById(R.id.timeview);
        confirmButton=(Button)findViewById(R.id.btn_sabt);
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
String currentDateTimeString = sdf.format(new Date());
Log.d("correnttime",currentDateTimeString);
        // The pattern yields six dash-separated fields with the hour at index 3 and the minute at
        // index 4, so a current time of 14:05:09 gives mhour 14 and mmin 5.
        String[] sep = currentDateTimeString.split("-");
       String hour=sep[3];
        int mhour=Integer.parseInt(hour.trim());
       String min=sep[4];
        int mmin=Integer.parseInt(min.trim());
        int h = AP.getInt("calenderfragment", date + "timehour");
        int m = AP.getInt("calenderfragment", date + "timemin");

        // setHour and setMinute exist only from API 23. On older devices the picker keeps its
        // default time, though the message below still shows the stored values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(h);
            timePicker.setMinute(m);
        }

        Toast.makeText(getApplicationContext(), "اعلان برای " + m + " : " + h + " و برای "+date+" ثبت شده است", Toast.LENGTH_LONG).show();
      timeView.setText("اعلان برای " + m + " : " + h + " و برای "+date+" ثبت شده است");
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                int h = timePicker.getCurrentHour();
                int m = timePicker.getCurrentMinute();
                Log.d("not_time_picker",""+h);
                Log.d("not_time_picker",""+m);
                // Saving on every change keeps the last pick even if the activity is left without
                // the button.
                AP.saveInt("calenderfragment", date + "timehour", h);
                AP.saveInt("calenderfragment", date + "timemin", m);
                timeView.setText("اعلان برای " + m + " : " + h + " و برای "+date+" ثبت شد");
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }





}
