package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** View model of the web page screen; the screen keeps its state in the WebView itself. */
class WebViewModel(application: Application) : AndroidViewModel(application)
