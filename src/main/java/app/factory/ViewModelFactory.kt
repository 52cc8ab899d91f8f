/*
 * Builds the app's view models from one shared PrefsHelper and an optional Application.
 * ViewModelProvider calls create with the requested class, and a chain of isAssignableFrom checks
 * picks the matching view model. That branch casts the shared PrefsHelper to the repository type
 * the view model's constructor takes and returns the new instance cast to T. The shared object
 * must therefore be an instance of whichever repository type the requested branch casts to, and
 * only the screens that take an Application receive the one given at construction.
 */
package app.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import data.PrefsHelper
import repository.AddressRepository
import repository.AdditionalFieldRepository
import repository.ApplyCouponRepository
import repository.BillingRepository
import repository.BookmarkRepository
import repository.CartRepository
import repository.CategoryRepository
import repository.CustomPageRepository
import repository.CustomSearchRepository
import repository.DefaultErrorRepository
import repository.DetailsRepository
import repository.FieldEditorRepository
import repository.ForgotPasswordRepository
import repository.HomeRepository
import repository.LoginRepository
import repository.MenuRepository
import repository.MyAppsRepository
import repository.MyOrdersRepository
import repository.PageListRepository
import repository.PaymentsRepository
import repository.PostListRepository
import repository.ProductCategoryRepository
import repository.ProductDetailsRepository
import repository.ProductListRepository
import repository.ProfileRepository
import repository.ReviewsRepository
import repository.RewardsRepository
import repository.SettingsRepository
import repository.ShippingRepository
import repository.SplashRepository
import repository.WebviewRepository
import viewmodel.AddressViewModel
import viewmodel.AdditionalFieldViewModel
import viewmodel.ApplyCouponViewModel
import viewmodel.BillingViewModel
import viewmodel.BookmarkViewModel
import viewmodel.CartViewModel
import viewmodel.CategoryViewModel
import viewmodel.CustomPageViewModel
import viewmodel.CustomSearchViewModel
import viewmodel.DefaultErrorViewModel
import viewmodel.DetailsViewModel
import viewmodel.FieldEditorViewModel
import viewmodel.ForgotPasswordViewModel
import viewmodel.HomeViewModel
import viewmodel.LoginViewModel
import viewmodel.MenuViewModel
import viewmodel.MyAppsViewModel
import viewmodel.MyOrdersViewModel
import viewmodel.PageListViewModel
import viewmodel.PaymentsViewModel
import viewmodel.PostListViewModel
import viewmodel.ProductCategoryViewModel
import viewmodel.ProductDetailsViewModel
import viewmodel.ProductFilterViewModel
import viewmodel.ProductListViewModel
import viewmodel.ProfileViewModel
import viewmodel.ReviewsViewModel
import viewmodel.RewardsViewModel
import viewmodel.SettingsViewModel
import viewmodel.ShippingViewModel
import viewmodel.SplashViewModel
import viewmodel.WebviewViewModel

/**
 * Keeps only its two constructor arguments and no other state, so one factory can serve any number
 * of create calls, and each call constructs a fresh view model rather than reusing an earlier one.
 */
class ViewModelFactory(
    private val repository: PrefsHelper,
    private val application: Application?
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Silences the warning for the final as T, which the compiler cannot check because T is erased
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried top to bottom and the first passing check wins; isAssignableFrom is
        // true when modelClass is the listed class or a supertype of it, so for a class that
        // passes several checks the earlier branch decides.
        return when {
            // Only the Splash, Login and DefaultError branches use application, each forcing it
            // with !!, so a factory built with a null Application throws NullPointerException for
            // those three screens and still works for all others.
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(
                repository as SplashRepository, application!!
            )

            // Each repository cast is checked at runtime: asking for MyAppsViewModel when the
            // PrefsHelper passed in is not a MyAppsRepository throws ClassCastException before the
            // view model is constructed.
            modelClass.isAssignableFrom(MyAppsViewModel::class.java) -> MyAppsViewModel(
                repository as MyAppsRepository
            )

            modelClass.isAssignableFrom(MenuViewModel::class.java) -> MenuViewModel(
                repository as MenuRepository
            )

            modelClass.isAssignableFrom(PageListViewModel::class.java) -> PageListViewModel(
                repository as PageListRepository
            )

            modelClass.isAssignableFrom(PostListViewModel::class.java) ->
                PostListViewModel(repository as PostListRepository)

            // Login receives the Application alongside a LoginRepository view of the same shared
            // object, so both preconditions above apply here.
            modelClass.isAssignableFrom(LoginViewModel::class.java) ->
                LoginViewModel(repository as LoginRepository, application!!)

            modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java) ->
                ForgotPasswordViewModel(repository as ForgotPasswordRepository)

            modelClass.isAssignableFrom(ProfileViewModel::class.java) ->
                ProfileViewModel(repository as ProfileRepository)

            modelClass.isAssignableFrom(SettingsViewModel::class.java) ->
                SettingsViewModel(repository as SettingsRepository)

            modelClass.isAssignableFrom(DetailsViewModel::class.java) ->
                DetailsViewModel(repository as DetailsRepository)

            modelClass.isAssignableFrom(WebviewViewModel::class.java) ->
                WebviewViewModel(repository as WebviewRepository)

            modelClass.isAssignableFrom(CustomPageViewModel::class.java) ->
                CustomPageViewModel(repository as CustomPageRepository)

            modelClass.isAssignableFrom(CustomSearchViewModel::class.java) ->
                CustomSearchViewModel(repository as CustomSearchRepository)

            modelClass.isAssignableFrom(HomeViewModel::class.java) ->
                HomeViewModel(repository as HomeRepository)

            modelClass.isAssignableFrom(CategoryViewModel::class.java) ->
                CategoryViewModel(repository as CategoryRepository)

            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) ->
                ProductDetailsViewModel(repository as ProductDetailsRepository)

            modelClass.isAssignableFrom(ProductListViewModel::class.java) ->
                ProductListViewModel(repository as ProductListRepository)

            modelClass.isAssignableFrom(ProductCategoryViewModel::class.java) ->
                ProductCategoryViewModel(repository as ProductCategoryRepository)

            modelClass.isAssignableFrom(ReviewsViewModel::class.java) ->
                ReviewsViewModel(repository as ReviewsRepository)

            modelClass.isAssignableFrom(BillingViewModel::class.java) ->
                BillingViewModel(repository as BillingRepository)

            modelClass.isAssignableFrom(ShippingViewModel::class.java) ->
                ShippingViewModel(repository as ShippingRepository)

            modelClass.isAssignableFrom(CartViewModel::class.java) ->
                CartViewModel(repository as CartRepository)

            modelClass.isAssignableFrom(ApplyCouponViewModel::class.java) ->
                ApplyCouponViewModel(repository as ApplyCouponRepository)

            modelClass.isAssignableFrom(RewardsViewModel::class.java) ->
                RewardsViewModel(repository as RewardsRepository)

            modelClass.isAssignableFrom(FieldEditorViewModel::class.java) ->
                FieldEditorViewModel(repository as FieldEditorRepository)

            modelClass.isAssignableFrom(AddressViewModel::class.java) ->
                AddressViewModel(repository as AddressRepository)

            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) ->
                AdditionalFieldViewModel(repository as AdditionalFieldRepository)

            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) ->
                AdditionalFieldViewModel(repository as AdditionalFieldRepository)

            modelClass.isAssignableFrom(PaymentsViewModel::class.java) ->
                PaymentsViewModel(repository as PaymentsRepository)

            modelClass.isAssignableFrom(MyOrdersViewModel::class.java) ->
                MyOrdersViewModel(repository as MyOrdersRepository)

            // ProductFilterViewModel is built from the same ProductListRepository cast as
            // ProductListViewModel, so changes to that repository type affect both screens.
            modelClass.isAssignableFrom(ProductFilterViewModel::class.java) ->
                ProductFilterViewModel(repository as ProductListRepository)

            // The error screen needs both the repository and the Application, so it follows the
            // same null rule for application as the Splash and Login branches.
            modelClass.isAssignableFrom(DefaultErrorViewModel::class.java) ->
                DefaultErrorViewModel(
                    repository as DefaultErrorRepository, application!!
                )

            // A class that passes none of these checks reaches the else branch and gets
            // IllegalArgumentException, so a new view model must gain its own branch here before
            // any screen can request it through this factory.
            modelClass.isAssignableFrom(BookmarkViewModel::class.java) ->
                BookmarkViewModel(repository as BookmarkRepository)

            else -> throw IllegalArgumentException("------ViewModel Class not found!")
        } as T
    }
}
