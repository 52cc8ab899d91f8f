/*
 * Pairs each view model with the repository ViewModelFactory must be given for it, builds each one
 * and checks its type. The repositories that take the API share one instance built from a
 * localhost base URL. The test ends with the two ways the factory refuses a request.
 */
package app

import app.factory.ViewModelFactory
import app.lapaktetangga.android.network.API
import app.lapaktetangga.android.network.RemoteDataSource
import com.appmysite.baselibrary.utils.NetworkViewModel
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.*
import viewmodel.*

/** The factory builds each listed view model from its own repository, and nothing else. */
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    @Test
    fun buildsEachViewModelFromItsRepository() {
        API.BASE_URL = "http://localhost/"
        val api = RemoteDataSource().buildApi(API::class.java)
        // ProductFilterViewModel is paired with ProductListRepository, so one repository type
        // serves two view models.
        val cases = listOf(
            SplashViewModel::class to SplashRepository(), MyAppsViewModel::class to MyAppsRepository(),
            MenuViewModel::class to MenuRepository(), PageListViewModel::class to PageListRepository(),
            PostListViewModel::class to PostListRepository(api), LoginViewModel::class to LoginRepository(api),
            ForgotPasswordViewModel::class to ForgotPasswordRepository(), ProfileViewModel::class to ProfileRepository(),
            SettingsViewModel::class to SettingsRepository(api), DetailsViewModel::class to DetailsRepository(),
            WebviewViewModel::class to WebviewRepository(), CustomPageViewModel::class to CustomPageRepository(api),
            CustomSearchViewModel::class to CustomSearchRepository(), HomeViewModel::class to HomeRepository(api),
            CategoryViewModel::class to CategoryRepository(), ProductDetailsViewModel::class to ProductDetailsRepository(),
            ProductListViewModel::class to ProductListRepository(api), ProductCategoryViewModel::class to ProductCategoryRepository(),
            ReviewsViewModel::class to ReviewsRepository(api), BillingViewModel::class to BillingRepository(),
            ShippingViewModel::class to ShippingRepository(api), CartViewModel::class to CartRepository(),
            ApplyCouponViewModel::class to ApplyCouponRepository(), RewardsViewModel::class to RewardsRepository(),
            FieldEditorViewModel::class to FieldEditorRepository(), AddressViewModel::class to AddressRepository(),
            AdditionalFieldViewModel::class to AdditionalFieldRepository(), PaymentsViewModel::class to PaymentsRepository(api),
            MyOrdersViewModel::class to MyOrdersRepository(api), ProductFilterViewModel::class to ProductListRepository(api),
            DefaultErrorViewModel::class to DefaultErrorRepository(), BookmarkViewModel::class to BookmarkRepository(api)
        )
        val application = RuntimeEnvironment.getApplication()
        cases.forEach { (model, repository) ->
            assertTrue(model.simpleName, model.isInstance(ViewModelFactory(repository, application).create(model.java)))
        }
        // A listed view model given the wrong repository throws ClassCastException. A class
        // outside the list, here NetworkViewModel, throws IllegalArgumentException instead.
        assertThrows(ClassCastException::class.java) { ViewModelFactory(CartRepository(), application).create(MyOrdersViewModel::class.java) }
        assertThrows(IllegalArgumentException::class.java) { ViewModelFactory(CartRepository(), application).create(NetworkViewModel::class.java) }
    }
}
