/*
 * Starts Koin once and ignores the error if it was already started, then expects the next start to
 * throw KoinAppAlreadyStartedException.
 */
package app.koin

import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.error.KoinAppAlreadyStartedException

/** KoinStarterImpl lets one start per process through. */
class KoinStarterImplTest {
    @Test
    fun secondStartFails() {
        // The starter is process wide, so the first start here may already have happened.
        runCatching { KoinStarterImpl.startKoin { } }
        KoinStarterImpl.getKoin()
        assertThrows(KoinAppAlreadyStartedException::class.java) { KoinStarterImpl.startKoin { } }
    }
}
