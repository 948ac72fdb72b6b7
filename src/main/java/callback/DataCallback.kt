package callback

/** Type of ScoreBoardView.dataCallbackEvent; no caller invokes a member of it. */
interface DataCallback
