package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

/**
 * Koin Application 을 생성하는 Starter 객체.
 *
 */
object KoinStarterImpl: KoinStarter {
	
	/**
	 * Both fields are set together in register and never cleared, so only one start per process
	 * succeeds.
	 */
	private var koinApplication : KoinApplication? = null
    private var koin: Koin? = null
    
    /**
     * synchronized 잠금 와 함께, [KoinApplication] 을 초기화한다.
     *
     * @param appDeclaration Koin 설정들
     *
     * @return 새로 등록 된 [KoinApplication]
     */
    override fun startKoin(appDeclaration: (KoinApplication.() -> Unit)): KoinApplication {
		synchronized(this) {
			val newApp = KoinApplication.init()
			// Registering before applying appDeclaration makes a second start fail before any
			// modules load; if appDeclaration throws, this app stays registered.
			register(newApp)
			appDeclaration.invoke(newApp)
			return newApp
		}
    }
	
    /**
     * 전역 Koin 인스턴스를 반환합니다.
     *
     * @return [Koin] 인스턴스
     *
     * @throws [IllegalStateException] Koin 인스턴스가 초기화되지 않은경우
     */
    fun getKoin(): Koin {
        return koin ?: throw IllegalStateException("KoinApplication has not been started")
    }
    
    /**
     * Koin Application을 등록한다.
     *
     * @param newKoinApp 새로 생성한 Koin Application
     *
     * @throws [KoinAppAlreadyStartedException] Koin 앱이 이미 있다면
     */
    fun register(newKoinApp: KoinApplication) {
        if (koin != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
		koinApplication = newKoinApp
		koin = newKoinApp.koin
    }
}
