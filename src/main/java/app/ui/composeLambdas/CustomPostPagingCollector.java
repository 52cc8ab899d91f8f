/*
 * Forwards each PagingData emitted by a flow to the post view in a CustomPostComposeListFragment's
 * binding. The lambdaId fixed at construction chooses a grid or list layout. The binding is
 * fetched on each emission, so the fragment's view must exist whenever the flow emits.
 */
package app.ui.composeLambdas;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class CustomPostPagingCollector implements FlowCollector {
    public final int lambdaId;
    public final CustomPostComposeListFragment fragment;

    public CustomPostPagingCollector(CustomPostComposeListFragment customPostComposeListFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = customPostComposeListFragment;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        // Id 0 updates the grid view; every other id, including negatives, updates the list view.
        switch (this.lambdaId) {
            case 0:
                Object updateGridView = this.fragment.getBinding().postView.updateGridView((PagingData)object, continuation);
                // Returning the COROUTINE_SUSPENDED marker as is lets emit suspend until the view
                // finishes. Any other result is turned into Unit.INSTANCE.
                return updateGridView == CoroutineSingletons.COROUTINE_SUSPENDED ? updateGridView : Unit.INSTANCE;
            default:
                Object updateListView = this.fragment.getBinding().postView.updateListView((PagingData)object, continuation);
                return updateListView == CoroutineSingletons.COROUTINE_SUSPENDED ? updateListView : Unit.INSTANCE;
        }
    }
}
