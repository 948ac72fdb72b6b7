package viewmodel

import androidx.lifecycle.ViewModel

/** View model of the remove-ads screen; the screen keeps no state in it. */
class RemoveAdsViewModel : ViewModel()
