/*
 * Gives column 1 a relative width of 7, and every other column 1.
 */
package unnamed;

final class DefaultColumnWidths implements ColumnWidths {

   @Override
   public final int getWidth(int column) {
      switch(column) {
      case 1:
         return 7;
      default:
         return 1;
      }
   }
}
