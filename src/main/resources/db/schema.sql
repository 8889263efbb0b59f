-- Schema of the dever database (PostgreSQL). Applied with: psql -f src/main/resources/db/schema.sql
-- Each statement can run again on an existing database.

-- AppSettings2: the program's settings
create table if not exists settings (
	name varchar(100) primary key,
	value text
);

-- issue 3

-- issue 4

-- issue 5

-- issue 9
