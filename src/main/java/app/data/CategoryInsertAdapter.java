package app.data;

import m1.q_2;

/**
 * Adapter to insert Category into the database.
 */
public final class CategoryInsertAdapter extends m1.i_2 {
  public CategoryInsertAdapter(q_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // A categoryId of 0 is written as NULL; other values, such as 4, are written as given.
    return "INSERT OR ABORT INTO `Category` (`Id`,`Name`,`Colour`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void e(q1.f_2 statement, Object o) {
    Category entity = (Category) o;
    // Positions must follow the column list in c().
    statement.w(1, entity.categoryId);
    if (entity.categoryName == null) {
      statement.o(2);
    } else {
      statement.i(2, entity.categoryName);
    }

    statement.w(3, entity.colour);
  }
}
