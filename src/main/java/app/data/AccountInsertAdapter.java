package app.data;

import m1.q_2;

/**
 * Adapter to insert Account into the database.
 */
public final class AccountInsertAdapter extends m1.i_2 {
  public AccountInsertAdapter(q_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // nullif stores an accountId of 0 as NULL. OR ABORT fails on a key conflict instead of
    // replacing the row.
    return "INSERT OR ABORT INTO `Account` (`Account_id`,`Description`,`Account_type`,`Account_name`,`Default_currency`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void e(q1.f_2 statement, Object o) {
    Account entity = (Account) o;
    // Positions 1 to 5 must follow the column list in c().
    statement.w(1, entity.accountId);
    if (entity.description == null) {
      statement.o(2);
    } else {
      statement.i(2, entity.description);
    }

    statement.w(3, entity.accountType);
    if (entity.accountName == null) {
      statement.o(4);
    } else {
      statement.i(4, entity.accountName);
    }

    if (entity.currency == null) {
      statement.o(5);
    } else {
      statement.i(5, entity.currency);
    }
  }
}
