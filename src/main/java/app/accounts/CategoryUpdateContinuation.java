/*
 * Runs as a coroutine body that saves the view model's current name and color as the category with
 * the given id. The values are read when invokeSuspend runs, not when the block is created, so
 * edits made before it runs are included. The body has no suspension points, so the whole update
 * completes within one invokeSuspend call.
 */
package app.accounts;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.data.Category;

@DebugMetadata(
        c = "org.pelberel.apps.expense.tracker.CategoryViewModel$updateCategory$1",
        f = "CategoryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CategoryUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final long categoryId;
    public final CategoryViewModel viewModel;

    public CategoryUpdateContinuation(long categoryId, CategoryViewModel categoryViewModel, Continuation<? super CategoryUpdateContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.categoryId = categoryId;
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each launch gets a fresh copy bound to its own continuation; the scope value is not
        // used.
        return (Continuation) new CategoryUpdateContinuation(this.categoryId, this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        CategoryUpdateContinuation categoryUpdateContinuation = new CategoryUpdateContinuation(this.categoryId, this.viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body directly on a new copy and returns Unit, ignoring the body's own
        // return value.
        categoryUpdateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure that is passed in, before any work is done.
        ResultKt.throwOnFailure(result);
        long id = categoryId;
        Object nameValue = viewModel.name.getValue();
        // Both name and color must be set; a null value throws here before anything is written.
        Intrinsics.checkNotNull(nameValue);
        String name = (String) nameValue;
        Object colorValue = viewModel.color.getValue();
        Intrinsics.checkNotNull(colorValue);
        // The secondary color is not saved; only the id, name and primary color go into the
        // Category.
        Category category = new Category(id, name, ((Number) colorValue).intValue());
        viewModel.expenseDao.updateCategory(category);
        return Unit.INSTANCE;
    }
}
