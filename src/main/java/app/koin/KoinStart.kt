package app.koin

import org.koin.core.KoinApplication
import org.koin.mp.KoinPlatformTools

/**
 * Koin 접근이 어느 곳에서나 가능하도록 Global Context를 시작시키는 함수.
 *
 * @param appDeclaration Koin 설정들
 */
fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
	// Delegates to the default global context, so Koin lookups anywhere resolve against this
	// application.
	return KoinPlatformTools.defaultContext().startKoin(appDeclaration)
}
