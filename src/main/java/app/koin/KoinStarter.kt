package app.koin

import org.koin.core.KoinApplication

/**
 * [KoinApplication] 의 생성을 담당하는 Starter 인터페이스.
 *
 */
interface KoinStarter {
	/**
	 * Implementations return the KoinApplication that appDeclaration has configured.
	 */
	fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication
}
