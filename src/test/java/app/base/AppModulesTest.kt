/*
 * Checks that every bean definition of the four app modules resolves from the Koin container the
 * application started. A null result fails with that definition's description.
 */
package app.base

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/** The Koin that the manifest's Application starts builds every definition of AppModules.kt. */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    @Test
    fun everyDefinitionResolves() {
        val definitions = listOf(viewModelModule, repositoryModule, coreModule, networkModule)
            .flatMap { it.mappings.values }.map { it.beanDefinition }
        // Each definition is looked up by its primary type and qualifier.
        definitions.forEach { assertNotNull(it.toString(), getKoin().get<Any>(it.primaryType, it.qualifier)) }
    }
}
