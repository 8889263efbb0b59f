#!/usr/bin/env bash
# Builds the program and runs its tests against a local PostgreSQL.
# When no PostgreSQL answers on 127.0.0.1:5432 it starts one (initdb into a temp folder),
# then makes sure role and database "dever" exist, applies the schema and runs "mvn package".
set -euo pipefail
cd "$(dirname "$0")"

if ! pg_isready -q -h 127.0.0.1 -p 5432; then
	bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
	data=$(mktemp -d /tmp/dever-pg.XXXXXX)
	as_pg=()
	if [ "$(id -u)" = 0 ]; then
		chown postgres "$data"
		as_pg=(runuser -u postgres --)
	fi
	"${as_pg[@]}" "$bin/initdb" -D "$data" -A trust -U postgres >/dev/null
	"${as_pg[@]}" "$bin/pg_ctl" -D "$data" -l "$data/server.log" -w \
		-o "-h 127.0.0.1 -p 5432 -k $data" start
fi

# superuser psql: trust on 127.0.0.1, else the postgres user through its socket
super_psql() {
	if psql -h 127.0.0.1 -p 5432 -U postgres -w -d postgres -c 'select 1' >/dev/null 2>&1; then
		psql -h 127.0.0.1 -p 5432 -U postgres -w -d postgres -v ON_ERROR_STOP=1 -q "$@"
	else
		runuser -u postgres -- psql -d postgres -v ON_ERROR_STOP=1 -q "$@"
	fi
}
if [ "$(super_psql -tAc "select 1 from pg_roles where rolname = 'dever'")" != 1 ]; then
	super_psql -c "create role dever login password 'dever'"
fi
if [ "$(super_psql -tAc "select 1 from pg_database where datname = 'dever'")" != 1 ]; then
	super_psql -c "create database dever owner dever"
fi

PGPASSWORD=dever PGOPTIONS=--client-min-messages=warning psql -h 127.0.0.1 -p 5432 -U dever -d dever -v ON_ERROR_STOP=1 -q \
	-f src/main/resources/db/schema.sql

if command -v xvfb-run >/dev/null; then
	xvfb-run -a mvn -B package
else
	mvn -B package
fi
