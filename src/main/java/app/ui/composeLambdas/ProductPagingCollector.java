/*
 * Feeds each PagingData emitted by a flow into the product list compose view of a
 * ProductListComposeFragment. When lambdaId is 0 it uses the grid update, and for any other id it
 * uses the list update. The binding is looked up at every emission, so the view has to exist while
 * collection runs. A suspended update makes emit suspend too.
 */
package app.ui.composeLambdas;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProductPagingCollector implements FlowCollector {
    public final int lambdaId;
    public final ProductListComposeFragment fragment;

    public ProductPagingCollector(ProductListComposeFragment productListComposeFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = productListComposeFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.lambdaId) {
            case 0:
                Object updateGridView = this.fragment.getBinding().amsProductListComposeView.updateGridView((PagingData)obj, continuation);
                // The COROUTINE_SUSPENDED marker is passed back unchanged so emit suspends along
                // with the update. Any finished result becomes Unit.INSTANCE.
                return updateGridView == CoroutineSingletons.COROUTINE_SUSPENDED ? updateGridView : Unit.INSTANCE;
            default:
                Object updateListView = this.fragment.getBinding().amsProductListComposeView.updateListView((PagingData)obj, continuation);
                return updateListView == CoroutineSingletons.COROUTINE_SUSPENDED ? updateListView : Unit.INSTANCE;
        }
    }
}
