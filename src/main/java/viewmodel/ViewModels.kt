/*
 * Defines the view models that screens build from their repositories. StoreListViewModel turns a
 * paged fetch into a cached PagingData flow plus a LiveData for the first page. LoadViewModel
 * wraps a single call whose Resource lands in data each time load runs. Most subclasses only bind
 * one repository API method to one of these two bases, and the plain classes at the end just hold
 * their repository. Login and review results likewise arrive as a Resource in LiveData that
 * fragments observe.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.*
import androidx.paging.cachedIn
import app.factory.safeApiCall
import app.lapaktetangga.android.network.ApiData
import app.lapaktetangga.android.network.Resource
import app.lapaktetangga.android.network.response.*
import com.google.gson.Gson
import data.storePager
import kotlinx.coroutines.launch
import preferences.saveBooleanPref
import preferences.saveStringPref
import repository.*

/** A paged store list; firstPage tells how its first page went. */
open class StoreListViewModel(fetch: suspend (Int, Int) -> List<StoreItem>) : ViewModel() {
    // Filled with postValue, which works from whichever thread the paging source reports on.
    val firstPage = MutableLiveData<Resource<List<StoreItem>>>()
    // cachedIn keeps the loaded pages for the view model's lifetime, so a screen that collects
    // again reuses them instead of starting at page 1.
    val items = storePager(firstPage::postValue, fetch).cachedIn(viewModelScope)
}

/** One store call, run again by each load. */
open class LoadViewModel<T>(private val fetch: suspend () -> T) : ViewModel() {
    val data = MutableLiveData<Resource<T>>()

    /**
     * Each call starts a new coroutine. Setting value rather than posting works because
     * viewModelScope runs on the main thread. Overlapping loads each set data, and the last to
     * finish wins.
     */
    fun load() = viewModelScope.launch { data.value = safeApiCall(fetch) }
}

/**
 * pagingDataFlow is the same flow as items, exposed as a plain field to Java callers.
 */
class CustomPageViewModel(repository: CustomPageRepository) : StoreListViewModel(repository.api::pages) {
    @JvmField
    val pagingDataFlow = items
}

class PostListViewModel(repository: PostListRepository) : StoreListViewModel(repository.api::posts)
class ProductListViewModel(repository: ProductListRepository) : StoreListViewModel(repository.api::products)
class BookmarkViewModel(repository: BookmarkRepository) : StoreListViewModel(repository.api::wishList)
class HomeViewModel(repository: HomeRepository) : LoadViewModel<DefaultData>(repository.api::appData)
class MyOrdersViewModel(repository: MyOrdersRepository) : LoadViewModel<List<Order>>(repository.api::orders)
class PaymentsViewModel(repository: PaymentsRepository) : LoadViewModel<List<StoreItem>>(repository.api::paymentMethods)
class ShippingViewModel(repository: ShippingRepository) : LoadViewModel<List<StoreItem>>(repository.api::shippingMethods)

class ReviewsViewModel(private val repository: ReviewsRepository) : ViewModel() {
    val sent = MutableLiveData<Resource<Review>>()

    /**
     * Each submit posts once; the Resource, success or failure, goes to sent, which the review
     * screen turns into a message.
     */
    fun submit(review: Review) = viewModelScope.launch { sent.value = safeApiCall { repository.api.postReview(review) } }
}

class SettingsViewModel(private val repository: SettingsRepository) : ViewModel() {
    fun deleteAccount(onDone: (Resource<Unit>) -> Unit) = viewModelScope.launch {
        // onDone is called with the Resource whether the call succeeded or failed.
        onDone(safeApiCall { repository.api.deleteAccount() })
    }
}

/** Signs in and stores what logout removes: the session flag, login data, profile and auth cookie. */
class LoginViewModel(private val repository: LoginRepository, application: Application) : AndroidViewModel(application) {
    val result = MutableLiveData<Resource<LoginResponse>>()

    fun login(username: String, password: String) = viewModelScope.launch {
        val response = safeApiCall { repository.api.login(LoginRequest(username, password)) }
        // Prefs are written only on success; on failure nothing stored changes, but the result is
        // still published.
        if (response is Resource.Success) getApplication<Application>().run {
            saveStringPref("login_data", Gson().toJson(response.value))
            saveStringPref("user_profile_data", Gson().toJson(response.value.user))
            // Stored as a name=value cookie, e.g. store_auth=abc for token abc; setAuthCookies is
            // then given the context and this key.
            saveStringPref("auth_cookies", "store_auth=${response.value.token}")
            saveBooleanPref("isLoggedIn", true)
            ApiData.instance.setAuthCookies(this, "auth_cookies")
        }
        // Set after the prefs, so an observer that leaves on success already finds the session
        // stored; AppDriver.signIn waits on exactly that.
        result.value = response
    }
}

/** The profile's customer (null for a guest) and its one-shot logout event. */
class ProfileViewModel(val repository: ProfileRepository) : ViewModel() {
    val logoutEvent = MutableLiveData<Boolean?>()
    val user = MutableLiveData<User?>()

    fun resetState() {
        // Clears only the user; logoutEvent keeps whatever value it had.
        user.value = null
    }
}

/**
 * These view models only keep their repository and, for the Android ones, the application.
 */
class SplashViewModel(val repository: SplashRepository, application: Application) : AndroidViewModel(application)
class DefaultErrorViewModel(val repository: DefaultErrorRepository, application: Application) : AndroidViewModel(application)
class MyAppsViewModel(val repository: MyAppsRepository) : ViewModel()
class MenuViewModel(val repository: MenuRepository) : ViewModel()
class PageListViewModel(val repository: PageListRepository) : ViewModel()
class ForgotPasswordViewModel(val repository: ForgotPasswordRepository) : ViewModel()
class DetailsViewModel(val repository: DetailsRepository) : ViewModel()
class WebviewViewModel(val repository: WebviewRepository) : ViewModel()
class CustomSearchViewModel(val repository: CustomSearchRepository) : ViewModel()
class CategoryViewModel(val repository: CategoryRepository) : ViewModel()
class ProductDetailsViewModel(val repository: ProductDetailsRepository) : ViewModel()
class ProductCategoryViewModel(val repository: ProductCategoryRepository) : ViewModel()
class ProductFilterViewModel(val repository: ProductListRepository) : ViewModel()
class BillingViewModel(val repository: BillingRepository) : ViewModel()
class CartViewModel(val repository: CartRepository) : ViewModel()
class ApplyCouponViewModel(val repository: ApplyCouponRepository) : ViewModel()
class RewardsViewModel(val repository: RewardsRepository) : ViewModel()
class FieldEditorViewModel(val repository: FieldEditorRepository) : ViewModel()
class AddressViewModel(val repository: AddressRepository) : ViewModel()
class AdditionalFieldViewModel(val repository: AdditionalFieldRepository) : ViewModel()
