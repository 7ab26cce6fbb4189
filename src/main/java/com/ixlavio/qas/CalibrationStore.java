/*
 * Persists a per-account calibration of two floats and a count as a plain text file named after
 * the account, under calibrationDir on external storage. save appends three newline-terminated
 * lines per call, and load reads the same file back in groups of three, so a file written by
 * repeated saves loads as its newest values.
 */
package com.ixlavio.qas;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class CalibrationStore {
    public class Calibration{
        public float x, y;
        public int count;
    }

    /**
     * Both methods build the path as root + calibrationDir + "/" + accountName, so the value must
     * begin with a slash, and changing it moves where both of them look.
     */
    public String calibrationDir = "/qCalibrate";
    public Calibration load(String accountName){
        Calibration calibration = new Calibration();
        File file = new File(Environment.getExternalStorageDirectory()+calibrationDir+"/"+accountName);

        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));

            String line = "";
            int index = 0;
            // Lines are read as x, y, count in turn, so the last complete group wins. A missing
            // or unreadable file yields all zeros. A line that is not a number throws
            // NumberFormatException, which is not caught here.
            while((line = bufferedReader.readLine()) != null){

                if (index % 3 == 0) calibration.x = Float.valueOf(line);
                else if (index % 3 == 1) calibration.y = Float.valueOf(line);
                else calibration.count = Integer.valueOf(line);
                index++;

            }
            bufferedReader.close();
        }
        catch (IOException e){
        }

        return calibration;
    }

    public void save(String accountName, float x, float y, int count){
        File file = new File(Environment.getExternalStorageDirectory()+calibrationDir+"/"+accountName);
        try {
            // The true flag opens the file in append mode, so each save adds one group of three
            // lines to the file instead of replacing it.
            FileOutputStream fileOutputStream = new FileOutputStream(file,true);
            fileOutputStream.write(String.valueOf(x).getBytes());
            fileOutputStream.write("\n".getBytes());
            fileOutputStream.write(String.valueOf(y).getBytes());
            fileOutputStream.write("\n".getBytes());
            fileOutputStream.write(String.valueOf(count).getBytes());
            fileOutputStream.write("\n".getBytes());
            fileOutputStream.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
