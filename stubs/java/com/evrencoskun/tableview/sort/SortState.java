// Stand-in for the TableView library (com.evrencoskun.tableview), written from the app's calls.
package com.evrencoskun.tableview.sort;

public enum SortState {
    ASCENDING, DESCENDING
}
