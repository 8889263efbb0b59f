package unnamed;

final class DefaultCodeMapper implements CodeMapper {

   @Override
   public final int mapCode(int code) {
      switch(code) {
      case 1:
         return 7;
      default:
         return 1;
      }
   }
}
