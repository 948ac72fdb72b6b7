package model

/** Registered as a Koin single in DataModule; no caller uses a member of it. */
object ModelRepository
