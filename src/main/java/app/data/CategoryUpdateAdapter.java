package app.data;

import m1.q_2;

/**
 * Adapter to update Category in database.
 */
public final class CategoryUpdateAdapter extends m1.i_2 {
  public CategoryUpdateAdapter(q_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // Id is set to the value it is matched on, so the key stays unchanged. No match updates
    // nothing.
    return "UPDATE OR ABORT `Category` SET `Id` = ?,`Name` = ?,`Colour` = ? WHERE `Id` = ?";
  }

  @Override
  public void e(q1.f_2 statement, Object o) {
    Category entity = (Category) o;
    statement.w(1, entity.categoryId);
    if (entity.categoryName == null) {
      statement.o(2);
    } else {
      statement.i(2, entity.categoryName);
    }

    statement.w(3, entity.colour);
    // Position 4 is the WHERE key, the same as position 1.
    statement.w(4, entity.categoryId);
  }
}
