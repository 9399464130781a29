/*
 * Shows a ten-second countdown and then opens MainActivity, unless the start button opens it
 * first. onCreate finds the views before starting the timer, because each tick writes to the
 * counter text view. Both the button and onFinish cancel the shared timer before starting
 * MainActivity.
 */
package melvenor.romanhistoryquiz;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class IntroActivity extends AppCompatActivity {
    Button mButtonStart;
    TextView mTextViewCounter;


    CountDownTimer mCountDownTimer = null;

    int dCounter = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        initialize();
        startTimer();
    }

    @Override
    protected void onDestroy() {
        // Stops onFinish from opening MainActivity after the user has left or the screen was rotated.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void initialize() {
        mButtonStart = (Button) findViewById(R.id.buttonStart);
        mTextViewCounter = (TextView) findViewById(R.id.textViewCounter);
        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling here stops the countdown from reaching onFinish and starting
                // MainActivity a second time.
                mCountDownTimer.cancel();
                Intent intent = new Intent (IntroActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    private void startTimer() {
        // Runs for 10000 ms in total and ticks about every 1000 ms.
        mCountDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the seconds, so 9400 ms remaining is shown as 9.
                mTextViewCounter.setText("Seconds remaining to start: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mTextViewCounter.setText("done!");
                this.cancel();
                Intent intent = new Intent (getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        };
        mCountDownTimer.start();
    }
}
