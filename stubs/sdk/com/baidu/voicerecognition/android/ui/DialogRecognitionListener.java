/*
 * Stand-in for Baidu's voice recognition SDK (com.baidu.voicerecognition.android.ui), which no
 * registry serves: the listener the recognition dialog hands its results to.
 */
package com.baidu.voicerecognition.android.ui;

import android.os.Bundle;

public interface DialogRecognitionListener {
	/** The recognised candidates, best first, under "results_recognition" (a string array list). */
	void onResults(Bundle results);
}
