package app.data;

import m1.q_2;

/**
 * Adapter to update Account in database.
 */
public final class AccountUpdateAdapter extends m1.i_2 {
  public AccountUpdateAdapter(q_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // Account_id is set to the value it is matched on, so the key is unchanged. No match means no
    // row is updated.
    return "UPDATE OR ABORT `Account` SET `Account_id` = ?,`Description` = ?,`Account_type` = ?,`Account_name` = ?,`Default_currency` = ? WHERE `Account_id` = ?";
  }

  @Override
  public void e(q1.f_2 statement, Object o) {
    Account entity = (Account) o;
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

    // Position 6 is the WHERE key and repeats the value at position 1.
    statement.w(6, entity.accountId);
  }
}
