/*
 * Registers androidContext on the receiver as a singleton Context definition and returns the
 * receiver for chaining. A line is logged first if the level check against INFO passes. Both
 * branches build the same definition and register its factory under a key derived from it; they
 * differ only in the final Pair call.
 */
@file:JvmName("AndroidContextModule")

package app.koin.android

import af.b_2
import android.app.Application
import android.content.Context
import df.d_2
import ff.e_2
import kf.c_2
import nf.a

fun b_2.installAndroidContext(
    androidContext: Context
): b_2 {
    if (b().c().f(gf.b_2.INFO)) b().c().e("[init] declare Android Context")
    if (androidContext is Application) {
        b().f(listOf(nf.b {
            // The lambda ignores its argument and returns the captured androidContext on every
            // resolution.
            val definition: lf.a_2.(if_.a_2) -> Context = { androidContext }
            val beanDefinition = df.a_2(c_2.a(), Context::class, null, definition, d_2.Singleton, emptyList())
            val mappingKey = df.a(beanDefinition.b(), null, c_2.a())
            val factory = e_2(beanDefinition)
            f(mappingKey, factory)
            if (a()) {
                b().add(factory)
            }
            // Also bind the definition to Application
            Pair(this, factory).a(Application::class)
        }))
    } else {
        b().f(listOf(nf.b {
            val definition: lf.a_2.(if_.a_2) -> Context = { androidContext }
            val beanDefinition = df.a_2(c_2.a(), Context::class, null, definition, d_2.Singleton, emptyList())
            val mappingKey = df.a(beanDefinition.b(), null, c_2.a())
            val factory = e_2(beanDefinition)
            f(mappingKey, factory)
            if (a()) {
                b().add(factory)
            }
            Pair(this, factory)
        }))
    }
    return this
}
