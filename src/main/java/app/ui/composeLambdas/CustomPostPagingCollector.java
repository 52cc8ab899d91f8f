package app.ui.composeLambdas;

import androidx.paging.PagingData;

import app.lapaktetangga.android.databinding.FragmentCustomPostComposeListBinding;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Routes each PagingData emission to postView on the fragment's binding: lambdaId 0 updates the
 * grid, anything else the list.
 */
public final class CustomPostPagingCollector implements FlowCollector {
    public final int lambdaId;
    public final CustomPostComposeListFragment fragment;

    public CustomPostPagingCollector(CustomPostComposeListFragment customPostComposeListFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = customPostComposeListFragment;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        switch (this.lambdaId) {
            case 0:
                Object updateGridView = ((FragmentCustomPostComposeListBinding)this.fragment.getBinding()).postView.updateGridView((PagingData)object, continuation);
                // Returning the COROUTINE_SUSPENDED marker as is lets emit suspend until the view
                // finishes. Any other result is turned into kotlin.Unit.INSTANCE.
                return updateGridView == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? updateGridView : kotlin.Unit.INSTANCE;
            default:
                Object updateListView = ((FragmentCustomPostComposeListBinding)this.fragment.getBinding()).postView.updateListView((PagingData)object, continuation);
                return updateListView == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? updateListView : kotlin.Unit.INSTANCE;
        }
    }
}
