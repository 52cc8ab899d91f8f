/*
 * Runs checkout-related flows end to end through AppDriver and StoreServer. The tests assert on
 * visible texts, on what the server received and on stored preferences. Each test starts its own
 * app, and stop runs after each one.
 */
package app

import app.ui.composeLambdas.PaymentMethodFragment
import app.ui.composeLambdas.ShippingDetailsFragmentCompose
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.prefs
import preferences.saveStringPref

/** Orders, a review and the checkout screens. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun myOrdersShowProgressThenOrders() {
        app.start()
        app.signIn()
        // Pausing the server holds back the orders reply, so the progress marker is visible before
        // the list arrives.
        app.store.paused = true
        app.open("My orders")
        assertTrue(app.texts().toString(), "(progress)" in app.texts())
        app.store.paused = false
        app.waitForText("Order #1002 · processing · Rp 120.000")
        assertTrue("Order #1001 · completed · Rp 45.000" in app.texts())
        // Once the data arrives, the list's content replaces the progress content entirely.
        assertFalse("(progress)" in app.texts())
    }

    @Test
    fun reviewOfAProduct() {
        app.start()
        app.open("Products")
        app.waitForText("Kopi Toraja 250 g")
        app.click("Kopi Toraja 250 g")
        app.click("Submit")
        assertTrue("Please write your review first" in app.texts())
        assertTrue(app.store.reviews.isEmpty())
        // The rating starts at five filled stars, so this clicks the first ★ found, setting rating
        // to 1 as the posted JSON shows.
        app.click("★")
        app.type("Your review", "Fresh and fragrant")
        app.click("Submit")
        app.waitForText("Thank you for your review")
        // product_id 2 comes from the product that was tapped, through the review screen's
        // arguments.
        assertEquals("""{"product_id":2,"rating":1,"review":"Fresh and fragrant"}""", app.store.reviews.single().toString())
    }

    @Test
    fun paymentMethodIsStored() {
        app.start()
        app.activity.addFragment(PaymentMethodFragment(), true)
        app.waitForText("Bank transfer")
        app.click("Cash on delivery")
        // The stored value is Gson's JSON of the chosen StoreItem.
        assertEquals("""{"id":2,"name":"Cash on delivery"}""", app.activity.prefs().getString("payment_method", null))
    }

    @Test
    fun shippingMethodIsStoredThenPayment() {
        app.start()
        app.open("Checkout")
        app.click("Continue")
        app.waitForText("Neighbourhood courier")
        // Picking a shipping method both stores it and, through ShippingMethodFragment.choose,
        // opens the payment list checked below.
        app.click("Pick up at the stall")
        assertEquals("""{"id":2,"name":"Pick up at the stall"}""", app.activity.prefs().getString("shipping_method", null))
        app.waitForText("Bank transfer")
        assertTrue(app.screen is PaymentMethodFragment)
    }

    @Test
    fun shippingDetailsFollowTheirStates() {
        app.start()
        app.activity.saveStringPref("local_shipping_data", """{"first_name":"Siti","city":"Makassar"}""")
        app.open("Checkout")
        assertTrue(app.texts().containsAll(listOf("First name", "Siti", "City", "Makassar")))
        (app.screen as ShippingDetailsFragmentCompose).rows[1].second.value = "Gowa"
        app.idle()
        assertTrue("Gowa" in app.texts())
    }
}
