/*
 * Started service that, on each start command, looks at the top activity of the foreground task.
 * Unless that activity is Fragen_zeigen, it shows a short toast. If the top activity is
 * MainActivity, it also relaunches MainActivity with extra action "refresh". It stops itself after
 * each pass and rejects binding.
 */
package de.hp.services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import de.hp.quiz.Fragen_zeigen;
import de.hp.quiz.MainActivity;

public class ToastService extends Service {


    @Override
    public IBinder onBind(Intent arg0) { throw new UnsupportedOperationException("Not yet implemented"); }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        intent.getExtras();

        // get(0) on the running-task list assumes at least one task is returned. An empty list
        // would throw IndexOutOfBoundsException.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);

        foregroundTaskInfo.topActivity.getPackageName();

        String activityName=am.getRunningTasks(1).get(0).topActivity.getClassName();

        // Comparison uses fully qualified class names, so it only matches the exact Fragen_zeigen
        // class.
        if(!activityName.equals(Fragen_zeigen.class.getName())){

            Toast.makeText(this,"du bist dran gegen userX",Toast.LENGTH_SHORT).show();


        // Nested inside the non-Fragen_zeigen branch, so a refresh always comes together with the
        // toast.
        if (activityName.equals(MainActivity.class.getName())) {

            Intent intent1 = new Intent(this, MainActivity.class);
            intent1.putExtra("action","refresh");
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        }




            }

       // Stops the service after every command, so no state carries over between starts.
       stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }


}
