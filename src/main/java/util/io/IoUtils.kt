/*
 * Closes a resource while keeping an earlier failure. With no prior exception, a close error
 * propagates; otherwise it is added to that exception as suppressed.
 */
package util.io

import java.io.Closeable
import java.io.IOException

object IoUtils {
    /**
     * 닫기 - 체크 예외(Checked Exception)
     */
    @JvmStatic
    @Throws(IOException::class)
    fun closeSuppressed(closeable: Closeable?, e: Throwable?) {
        // A null closeable is ignored.
        if(closeable != null){
            if(e == null){
                closeable.close()
            }
            else{
                try{
                    closeable.close()
                }catch(suppressed: Throwable){
                    e.addSuppressed(suppressed)
                }
            }
        }
    }
}
