package app.data;

import m1.q_2;
import m1.v_2;

/**
 * Query to delete category by Id.
 */
public final class DeleteCategoryQuery extends v_2 {
  public DeleteCategoryQuery(q_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // One parameter, the category Id. Removes at most that row.
    return "DELETE FROM Category WHERE Id = ?";
  }
}
