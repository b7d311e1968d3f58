// Stand-in for the TableView library (com.evrencoskun.tableview), written from the app's calls.
package com.evrencoskun.tableview;

import com.evrencoskun.tableview.sort.SortState;

public interface ITableView {
    /** Orders the rows by the cells of one column. */
    void sortColumn(int column, SortState sortState);
}
